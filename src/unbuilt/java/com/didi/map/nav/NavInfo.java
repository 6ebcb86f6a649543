/*
 * Holds one snapshot of navigation state as public mutable fields: position, speed, heading,
 * distances, road class and name, text and audio prompts, lane and turn hints. A new instance
 * starts with marker values, such as -1 for routeIndex, laneIndex, turnType, accuracy and
 * confidence, null for the strings, and a timestamp from HWSystem.currentTime(). The copy
 * constructor and copyFrom then overwrite most fields from another instance.
 */
package com.didi.map.nav;

import com.didi.hawaii.utils.HWSystem;

/**
 * 导航信息.
 */
public class NavInfo {
    /** 导航信息未知 */
    public static final int STATUS_UNKNOWN    = -1;

    /** 已停止 */
    public static final int STATUS_STOPPED    = 0;

    /** 已激活 */
    public static final int STATUS_ACTIVE     = 2;

    /**
     * Every field takes its declared initializer here, so timestamp records the moment of
     * construction.
     */
    public NavInfo() {
    }

    /**
     * Field initializers run before copyFrom, so bearing and mode keep their defaults of 0 while
     * the other fields take the source's values.
     */
    public NavInfo(NavInfo info) {
        copyFrom(info);
    }

    /**
     * 复制数据
     *
     * @param info 源数据
     */
    public void copyFrom(NavInfo info) {
        // Copies field by field, and a null info throws NullPointerException on the first read.
        // Bearing and mode are not copied, so they keep this object's current values.
        routeIndex = info.routeIndex;
        latitude = info.latitude;
        remainingDistance = info.remainingDistance;
        speed = info.speed;
        heading = info.heading;
        lastDistance = info.lastDistance;
        roadClass = info.roadClass;
        text = info.text;
        roadName = info.roadName;
        audioText = info.audioText;
        totalDistance = info.totalDistance;
        elapsedMillis = info.elapsedMillis;
        laneIndex = info.laneIndex;
        confidence = info.confidence;
        accuracy = info.accuracy;
        turnType = info.turnType;
        timestamp = info.timestamp;
    }

    // 路线索引
    public int routeIndex = -1;

    // 当前所在位置纬度
    public double latitude = 0.0;

    // 到下一个目标的距离
    public double remainingDistance = 0.0;

    // 速度
    public double speed = 0.0;

    // 方向角
    public double heading = 0.0;

    /**
     * Not copied by copyFrom or the copy constructor.
     */
    @Deprecated
    public double bearing = 0.0;

    // 进入或偏离道路的距离
    public double lastDistance = 0.0;

    // 总行程距离
    public double totalDistance = 0.0;

    // 道路等级
    public int roadClass = 0;

    // 道路名称
    public String roadName = null;

    // 导航文字提示信息
    public String text = null;

    // 导航语音提示
    public String audioText = null;

    // 行程时间
    public long elapsedMillis = 0L;

    // 时间戳, 默认为创建时的当前时间
    public long timestamp = HWSystem.currentTime();

    // 位置偏差
    public float accuracy = -1;

    // 置信度
    public float confidence = -1;

    // 建议车道
    public int laneIndex = -1;

    // 方式
    public int mode = 0;

    // 转向类型
    public int turnType = -1;
}
