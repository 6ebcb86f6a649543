/*
 * Static facade over LogUtils: each method forwards to the matching LogUtils call, and the
 * overloads without a tag fill in the shared Constants.TAG.
 */
package com.didi.safety.god.util;

import com.didichuxing.dfbasesdk.utils.LogUtils;

/**
 * 日志工具类
 */
public class Logger {

    private static final String TAG = Constants.TAG;

    private Logger() {
    }

    public static void e(String tag, String msg) {
        LogUtils.e(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void d(String tag, String msg) {
        LogUtils.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        LogUtils.e(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        LogUtils.i(tag, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        e(TAG, msg, tr);
    }

    /**
     * Unlike the other tagless overloads, this one passes no tag, so LogUtils chooses the tag.
     */
    public static void e(Throwable tr) {
        LogUtils.e(tr);
    }


}
