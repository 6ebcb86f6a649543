package com.didi.sdk.tools.utils;

import android.app.Activity;

/** Activity helpers. */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** True when the activity is finishing or destroyed, so nothing may be shown on it. */
    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
