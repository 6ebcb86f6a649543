package com.didi.safety.god.util;

/**
 * 常量类
 */
public class Constants {

    /**
     * 日志标识
     */
    public static final String TAG = "SafetyGod";

    /**
     * SharedPreferences name
     */
    public static final String PREFS_NAME = "safety_god_prefs";
}
