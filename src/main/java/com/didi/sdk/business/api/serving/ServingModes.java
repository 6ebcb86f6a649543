package com.didi.sdk.business.api.serving;

/**
 * 服务页面需要的标准参数之一，是跳转服务的不同模式
 */
public interface ServingModes {
    /**
     * 0：正常模式，默认
     */
    public static final int MODE_NORMAL = 0;
    /**
     * 1：呼叫代驾
     */
    public static final int MODE_CALL_DESIGNATED_DRIVER = 1;
    /**
     * 2：跳转车服务
     */
    public static final int MODE_CAR_SERVICE = 2;
}
