package com.didi.common;

/**
 * 方向callback回调接口
 */
public interface OrientationCallback {
    /**
     * 方向回调
     * 
     * @param azimuth 方向角度
     * @param pitch 俯仰角
     * @param roll 翻滚角
     */
    public void onOrientation(float azimuth, float pitch, float roll);

}
