/*
 * Checks whether the current device's model string, read from DeviceInfo, matches any entry in a
 * fixed list of model names.
 */
package com.didi.safety.god.util;

import com.didichuxing.security.safecollector.DeviceInfo;

/**
 * 设备相关
 */
public class DeviceModels {

    /**
     * 欧珀R9m
     */
    public static final String OPPO_R9M = "OPPO R9m";

    public static final String[] MODELS = new String[]{
            OPPO_R9M
    };

    /**
     * 当前设备型号是否在列表中（OPPO R9m）
     */
    public static boolean isOppoR9m() {
        String model = DeviceInfo.getModel();
        boolean isEqual = false;
        for (String str : MODELS) {
            // The comparison is exact and case-sensitive, and the loop stops at the first match.
            if (model.equals(str)) {
                isEqual = true;
                break;
            }
        }
        return isEqual;
    }
}
