/*
 * Scheduler that maps both wakeup methods to their non-wakeup forms, so on the devices that
 * getInstance picks it for, alarms never wake a sleeping device.
 */
package com.didi.sdk.tools.utils;

import android.app.PendingIntent;
import android.content.Context;

final class LegacyAlarmScheduler extends AlarmScheduler {

    @Override
    public void scheduleOnceWakeup(Context cxt, long triggerAfter, PendingIntent pendingIntent) {
        super.scheduleOnce(cxt, triggerAfter, pendingIntent);
    }

    @Override
    public void scheduleRepeatingWakeup(Context cxt, long triggerAfter, long interval,
                                        PendingIntent pendingIntent) {
        super.scheduleRepeating(cxt, triggerAfter, interval, pendingIntent);
    }
}
