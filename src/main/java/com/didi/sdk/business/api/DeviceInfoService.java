package com.didi.sdk.business.api;

import android.os.Build;

/** Facts about the device the app runs on. */
public class DeviceInfoService {

    private static final DeviceInfoService INSTANCE = new DeviceInfoService();

    public static DeviceInfoService getInstance() {
        return INSTANCE;
    }

    public String model() {
        // Build.MODEL is the device model name set by the maker, fixed for the device.
        return Build.MODEL;
    }
}
