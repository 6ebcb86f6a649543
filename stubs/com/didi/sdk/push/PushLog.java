package com.didi.sdk.push;

import android.util.Log;

/** Stand-in for the outside push SDK's log: writes to the Android log at or above a level. */
public class PushLog {

    private static int level = Log.INFO;

    public static void setLevel(int value) {
        level = value;
    }

    public static void log(String msg) {
        if (Log.INFO >= level) {
            Log.i("Push", msg);
        }
    }
}
