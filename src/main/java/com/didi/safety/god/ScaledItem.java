package com.didi.safety.god;

/**
 * Mock项信息
 */
public interface ScaledItem {

    /**
     * 名称
     */
    String getName();

    /**
     * 偏移量
     */
    double getOffset();

    /**
     * 缩放系数
     */
    double getScale();


}
