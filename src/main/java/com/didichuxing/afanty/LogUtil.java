/*
 * Writes info and error lines to the Android log under the tag FeedbackConstants.OMEGA_SDK.
 */
package com.didichuxing.afanty;

import android.util.Log;

public class LogUtil {

    public static void info(String msg) {
        Log.i(FeedbackConstants.OMEGA_SDK, msg);
    }


    public static void error(String msg) {
        Log.e(FeedbackConstants.OMEGA_SDK, msg);
    }
}
