package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.tools.utils.ActivityUtils;

/** The app's screens. */
public class ActivityService {

    private static final ActivityService INSTANCE = new ActivityService();

    public static ActivityService getInstance() {
        return INSTANCE;
    }

    /** Whether something may be shown over the screen now: it is there and in front. */
    public boolean isShowable(Activity activity) {
        // An activity that is not a LifecycleOwner passes on the validity check alone; others must
        // also be RESUMED, the highest lifecycle state.
        return !ActivityUtils.isInvalid(activity) && (!(activity instanceof LifecycleOwner)
                || ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
    }
}
