package com.didi.sdk.business.broadorder;

/**
 * 抄单类常量配置类
 */
public final class BroadOrderConstants {

    /**
     * 模块版本号
     */
    public static final String VERSION_NAME = "1.0";

    /**
     * 当前模块包名
     */
    public static final String PACKAGE_NAME = "com.didi.sdk.business.broadorder";

    /**
     * 统一设置DEBUG开关
     */
    public static final boolean DEBUG = false;

    /**
     * no debug mode
     */
    public static final String RELEASE_MODE = "release";

    /**
     * debug mode
     */
    public static final String ARM_ALL_MODE = "armAll";
    /**
     * hh debug mode
     */
    public static final String HH_ARM_ALL_MODE = "hhArmAll";

    /**
     * 默认模式
     */
    public final static int DEFAULT_MODE = 1;

    /**
     * hh 来源
     */
    public static final String HH_SOURCE = "hh";
    /**
     * hh 渠道标识
     */
    public static final String HH_CHANNEL = "hh";
    /**
     * kf 渠道标识
     */
    public static final String KF_CHANNEL = "kf";
}
