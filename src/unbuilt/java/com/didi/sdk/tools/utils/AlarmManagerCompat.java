/*
 * Static entry points for scheduling and cancelling alarms, each forwarding to one scheduler
 * chosen on first use. On devices matched by isMiui, the listed model string or the listed
 * manufacturer string, that scheduler is LegacyAlarmScheduler, which drops the wakeup flag; on all
 * other devices it is the plain AlarmScheduler. Once chosen, the scheduler stays in use for the
 * life of the process.
 */
package com.didi.sdk.tools.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.didichuxing.security.safecollector.DeviceInfo;

public final class AlarmManagerCompat {

    /**
     * Set once inside the synchronized getInstance; volatile makes the assigned scheduler visible
     * to every thread.
     */
    private static volatile AlarmScheduler instance = null;

    public static void scheduleOnce(Context cxt, long triggerAfter,
                                    PendingIntent pendingIntent) {
        getInstance().scheduleOnce(cxt, triggerAfter, pendingIntent);
    }

    public static void scheduleOnceWakeup(Context cxt, long triggerAfter,
                                          PendingIntent pendingIntent) {
        getInstance().scheduleOnceWakeup(cxt, triggerAfter, pendingIntent);
    }

    public static void scheduleRepeating(Context cxt, long triggerAfter,
                                         long interval, PendingIntent pendingIntent) {
        getInstance().scheduleRepeating(cxt, triggerAfter, interval, pendingIntent);
    }

    public static void scheduleRepeatingWakeup(Context cxt, long triggerAfter,
                                               long interval, PendingIntent pendingIntent) {
        getInstance().scheduleRepeatingWakeup(cxt, triggerAfter, interval, pendingIntent);
    }

    public static void cancel(Context cxt, PendingIntent pendingIntent) {
        getInstance().cancel(cxt, pendingIntent);
    }

    private static synchronized AlarmScheduler getInstance() {
        if (null == instance) {
            // Any one match is enough to choose the legacy scheduler.
            if (isMiui() ||
                    ("K-TOUCH S2".equalsIgnoreCase(DeviceInfo.getModel())) ||
                    ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER))
            ) {
                instance = new LegacyAlarmScheduler();
            } else {
                instance = new AlarmScheduler();
            }
        }
        return instance;
    }

    /**
     * True when the manufacturer matches ignoring case, or when the model starts with the prefix
     * in either casing, so a model such as "MIX" or "mini" also matches.
     */
    static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER)
                || DeviceInfo.getModel().startsWith("MI")
                || DeviceInfo.getModel().startsWith("mi");
    }

    private AlarmManagerCompat() {
    }
}
