/*
 * Detects an unclean previous exit through a launch flag kept in SharedPreferences. The flag is
 * set to running when the first activity is created and to exited when the last activity is
 * destroyed. The constructor reads the stored flag once. If it still says running, the previous
 * process ended while activities were alive, and that counts as a crash. Build the instance before
 * any activity is created, because activityCount starts at zero and counts only the callbacks it
 * receives.
 */
package com.didi.mait.sdk.crash;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.didi.mait.sdk.util.MaitLogger;

public class CrashDetectorImpl implements CrashDetector {

    private static final String TAG = "CrashDetectStrategy";
    private static final String PREFS_NAME = "mait_sdk";
    private static final String KEY_LAUNCH_FLAG = "app_launch_flag";
    private static final int STATE_RUNNING = 1;
    private static final int STATE_EXITED = 2;

    private boolean lastCrashed;

    private SharedPreferences prefs;
    /**
     * Number of created but not yet destroyed activities; crossing between 0 and 1 triggers the
     * flag writes.
     */
    private int activityCount = 0;

    public CrashDetectorImpl(Application application) {
        prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // This read must happen before the callbacks can overwrite the flag. A missing key reads
        // as exited, so a fresh install reports no crash.
        lastCrashed = readLaunchFlag() == STATE_RUNNING;

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only the first activity of a run writes running, e.g. opening a second activity
                // leaves the count at 2 with no write.
                if (activityCount == 0) {
                    writeLaunchFlag(STATE_RUNNING);
                }
                activityCount++;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityCount--;
                if (activityCount == 0) {
                    // all activities destroyed, mark NOT CRASHED
                    writeLaunchFlag(STATE_EXITED);
                    // Cleared so that a later in-process query also reports no crash once every
                    // activity has closed normally.
                    lastCrashed = false;
                }
            }
        });
    }

    private void writeLaunchFlag(int state) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(KEY_LAUNCH_FLAG, state);
            // apply persists asynchronously, so a process killed immediately afterward may keep
            // the older value.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int readLaunchFlag() {
        // Falls back to exited if reading throws, so a read error never reports a crash.
        int state = STATE_EXITED;
        try {
            state = prefs.getInt(KEY_LAUNCH_FLAG, STATE_EXITED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    @Override
    public boolean isLastCrashed() {
        MaitLogger.log(TAG, "#### isLastCrashed: " + lastCrashed);
        return lastCrashed;
    }
}
