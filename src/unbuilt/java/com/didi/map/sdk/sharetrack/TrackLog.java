/*
 * Routes tagged messages at four severities to two sinks. One is a logger object, written only
 * when the severity reaches a threshold read once from a toggle. The other is Android logcat,
 * written whenever the switch set through setLogcatEnabled is on. Every public entry point funnels
 * into one private method that picks the sink calls by severity.
 */
package com.didi.map.sdk.sharetrack;

import android.util.Log;

import com.didi.sdk.logging.ninetyfourldysfpps;
import com.didi.sdk.logging.ninetyfourufuurt;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

public class TrackLog {
    private static final String LOG_LEVEL_KEY = "KfShareTrackLog_bamai_log_level";
    /**
     * Set once in the static initializer and never changed afterwards; severities below it skip
     * the logger.
     */
    private static int level;
    private static final int LEVEL_ERROR = 6;
    private static final int LEVEL_WARN = 5;
    private static final int LEVEL_INFO = 4;
    private static final int LEVEL_DEBUG = 3;
    private static ninetyfourldysfpps logger = ninetyfourufuurt.ninetyfourudslslh("logback", "maprouter2");
    /**
     * Volatile so a change made on one thread is seen by callers on others; it stays false until
     * setLogcatEnabled(true).
     */
    private static volatile boolean logcatEnabled;

    public static void debug(String tag, String msg) {
        log(LEVEL_DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        log(LEVEL_INFO, tag, msg);
    }

    public static void error(String tag, String msg) {
        log(LEVEL_ERROR, tag, msg);
    }

    public static void warn(String tag, String msg) {
        log(LEVEL_WARN, tag, msg);
    }

    public static void error(String tag, Throwable e) {
        // The buffer holds the exception message first, then the full stack trace. Closing the
        // PrintWriter flushes it into the buffer before toString, and a null message is appended
        // as the text null.
        CharArrayWriter writer = new CharArrayWriter();
        writer.append(e.getMessage());
        PrintWriter pw = new PrintWriter(writer);
        e.printStackTrace(pw);
        pw.close();
        log(LEVEL_ERROR, tag, writer.toString());
    }

    private static void log(int level, String tag, String msg) {
        switch (level) {
            case LEVEL_DEBUG:
                // The parameter shadows the field, so the threshold needs the class qualifier.
                // With the default threshold 4, debug (3) skips the logger while info, warn and
                // error (4 to 6) pass.
                if (level >= TrackLog.level) {
                    logger.ninetyfourryntxib("D/[" + tag + "] : " + msg);
                }

                if (logcatEnabled) {
                    Log.d(tag, msg);
                }
                break;
            case LEVEL_INFO:
                if (level >= TrackLog.level) {
                    logger.ninetyfourxibua("I/[" + tag + "] : " + msg);
                }

                if (logcatEnabled) {
                    Log.i(tag, msg);
                }
                break;
            case LEVEL_WARN:
                if (level >= TrackLog.level) {
                    logger.ninetyfourwicqqkg("W/[" + tag + "] : " + msg);
                }

                if (logcatEnabled) {
                    Log.w(tag, msg);
                }
                break;
            case LEVEL_ERROR:
                if (level >= TrackLog.level) {
                    logger.ninetyfourrlfyzx("E/[" + tag + "] : " + msg);
                }

                if (logcatEnabled) {
                    Log.e(tag, msg);
                }
        }

    }

    public static void setLogcatEnabled(boolean enabled) {
        logcatEnabled = enabled;
    }

    static {
        // If the toggle is on, the threshold comes from its experiment parameter level, which
        // defaults to 4 (info) when absent; otherwise it is 4.
        IToggle toggle = Apollo.getToggle("KfShareTrackLog_bamai_log_level");
        if (toggle.allow()) {
            level = toggle.getExperiment().getParam("level", LEVEL_INFO);
        } else {
            level = LEVEL_INFO;
        }
    }
}
