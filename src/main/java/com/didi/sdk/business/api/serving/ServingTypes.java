package com.didi.sdk.business.api.serving;

/**
 * 服务页面需要的标准参数之一，是默认选择服务的不同模式
 */
public interface ServingTypes {
    /**
     * 0：正常模式
     */
    public static final int TYPE_NORMAL = 0;
    /**
     * 1：服务页面默认选择拼车
     */
    public static final int TYPE_CARPOOL = 1;
    /**
     * 2：默认选择顺风车
     */
    public static final int TYPE_HITCH_RIDE = 2;
}
