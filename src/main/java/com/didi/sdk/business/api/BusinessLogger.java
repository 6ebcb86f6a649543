package com.didi.sdk.business.api;

import android.util.Log;

/** The business modules' log: writes to the Android log under one tag. */
public class BusinessLogger {

    private static final String TAG = "Business";
    private static final BusinessLogger INSTANCE = new BusinessLogger();

    public static BusinessLogger getInstance() {
        return INSTANCE;
    }

    /**
     * log and info both write at info level, so either gives the same line.
     */
    public void log(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.i(TAG, String.valueOf(msg));
    }

    public void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public void warning(String msg, Throwable throwable) {
        Log.w(TAG, String.valueOf(msg), throwable);
    }

    public void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public void error(String msg, Throwable throwable) {
        Log.e(TAG, String.valueOf(msg), throwable);
    }

    public void error(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    public void error(String tag, String msg, Throwable throwable) {
        Log.e(TAG, tag + ": " + msg, throwable);
    }

    /** Logs a step of a flow, so that a run can be followed in the log. */
    public void track(String step) {
        // The "track: " prefix lets flow steps be picked out from the other info lines.
        Log.i(TAG, "track: " + step);
    }
}
