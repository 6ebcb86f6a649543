/*
 * Schedules and cancels AlarmManager alarms timed from elapsed real time, so delays count time
 * since boot, including sleep, and do not change when the wall clock is set. Every method returns
 * without effect when the context, the pending intent or the alarm service is null. Every
 * scheduling method cancels any alarm for the same intent before setting the new one, so each
 * intent has at most one pending alarm. The wakeup variants can wake a sleeping device; the others
 * are delivered only once the device is awake.
 */
package com.didi.sdk.tools.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

import com.peltelin.driver.util.SystemServiceUtil;

class AlarmScheduler {

    public void scheduleOnce(Context cxt, long triggerAfter, PendingIntent pendingIntent) {
        // check parameters
        if (null == cxt) {
            return;
        }
        if (null == pendingIntent) {
            return;
        }

        // get alarm manager
        AlarmManager am =
                (AlarmManager) SystemServiceUtil.getSystemService(cxt, Context.ALARM_SERVICE);
        // When the service lookup returns null, no alarm is set and the caller is not told.
        if (am == null) {
            return;
        }

        // schedule once
        am.cancel(pendingIntent);
        // triggerAfter is a delay in milliseconds added to the current elapsed time; with
        // elapsedRealtime 10,000 and triggerAfter 5,000, the alarm fires at 15,000.
        am.set(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + triggerAfter, pendingIntent);
    }

    public void scheduleOnceWakeup(Context cxt, long triggerAfter, PendingIntent pendingIntent) {
        // check parameters
        if (null == cxt) {
            return;
        }
        if (null == pendingIntent) {
            return;
        }

        // get alarm manager
        AlarmManager am =
                (AlarmManager) SystemServiceUtil.getSystemService(cxt, Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }

        // schedule once
        am.cancel(pendingIntent);
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + triggerAfter, pendingIntent);
    }

    public void scheduleRepeating(Context cxt, long triggerAfter, long interval,
                                  PendingIntent pendingIntent) {
        // check parameters
        if (null == cxt) {
            return;
        }
        if (null == pendingIntent) {
            return;
        }

        // get alarm manager
        AlarmManager am =
                (AlarmManager) SystemServiceUtil.getSystemService(cxt, Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }

        // schedule repeating
        am.cancel(pendingIntent);
        // interval is also in milliseconds: the first firing comes after triggerAfter and later
        // ones follow every interval. Android may batch repeating alarms, so the spacing is not
        // exact.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + triggerAfter, interval, pendingIntent);
    }

    public void scheduleRepeatingWakeup(Context cxt, long triggerAfter, long interval,
                                        PendingIntent pendingIntent) {
        // check parameters
        if (null == cxt) {
            return;
        }
        if (null == pendingIntent) {
            return;
        }

        // get alarm manager
        AlarmManager am =
                (AlarmManager) SystemServiceUtil.getSystemService(cxt, Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }

        // schedule repeating
        am.cancel(pendingIntent);
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + triggerAfter, interval, pendingIntent);
    }

    /**
     * Removes any alarm whose intent matches pendingIntent under AlarmManager's matching rules; if
     * none is set, nothing changes.
     */
    public void cancel(Context cxt, PendingIntent pendingIntent) {
        // check parameters
        if (null == cxt) {
            return;
        }
        if (null == pendingIntent) {
            return;
        }

        // get alarm manager
        AlarmManager am =
                (AlarmManager) SystemServiceUtil.getSystemService(cxt, Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }

        // cancel
        am.cancel(pendingIntent);
    }
}
