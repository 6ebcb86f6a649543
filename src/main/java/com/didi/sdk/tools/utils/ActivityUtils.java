package com.didi.sdk.tools.utils;

import android.app.Activity;

/** Activity helpers. */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Whether the activity can no longer show anything: missing, finishing or destroyed. */
    public static boolean isInvalid(Activity activity) {
        // isFinishing alone misses an activity that is already destroyed, so both are checked.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
