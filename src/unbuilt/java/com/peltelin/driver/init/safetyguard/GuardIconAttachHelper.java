/*
 * Adds a draggable safety-guard icon to the decor view of each activity created after init,
 * skipping activities that shouldIgnore rejects, and removes it when the activity is destroyed.
 * The icon's position is kept in LocationSaver's shared two-int array. Both onPositionChanged and
 * LayoutChangeListener write to that array, and each write schedules a save to key-value storage,
 * debounced by 500 ms. When an icon is attached with gravity -1, the saved position is read back
 * and turned into offsets inside a rectangle shifted below the status bar.
 */
package com.peltelin.driver.init.safetyguard;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.didi.sdk.business.api.ActivityLifecycleAdapter;
import com.didi.sdk.business.api.ActivityService;
import com.didi.sdk.business.api.KVStorage;
import com.didi.sdk.business.api.KVStorageService;
import com.didi.sdk.business.api.RecordServiceProvider;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.didi.sdk.tools.utils.ScreenUtil;
import com.didi.sdk.tools.utils.ThreadUtils;
import com.peltelin.driver.R;
import com.peltelin.driver.init.audiorecorder.FoundationAudioRecorder;

public final class GuardIconAttachHelper implements PositionListener {

    /**
     * Computed once when the class loads: two thirds of the screen width, for example 1080 gives
     * 720. It is passed as the second setLayout argument.
     */
    private static final int iconSize = ActivityUtils.ScreenSize.width * 2 / 3;

    private static final String TAG = "GuardIconAttachHelper -> ";

    /**
     * The same instance is passed to both performOnAttachGuardIcon and performOnDetachGuardIcon
     * for every activity.
     */
    private final LayoutChangeListener layoutChangeListener
            = new LayoutChangeListener();
    /**
     * Loads any stored coordinates when the helper is constructed. Its array is the position state
     * shared by the attach, drag and layout paths.
     */
    private final LocationSaver locationSaver = new LocationSaver();

    public void init(Application application) {
        FoundationAudioRecorder.log(TAG + "init");
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                FoundationAudioRecorder.log("GuardIconAttachHelper -> onActivityCreated");
                attachGuardIconIfAllowed(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                FoundationAudioRecorder.log("GuardIconAttachHelper -> onActivityDestroyed");
                detachGuardIcon(activity);
            }
        });

    }

    public void attachGuardIcon(Activity activity) {
        if(ActivityUtils.isActivityUnavailable(activity)) {
            FoundationAudioRecorder.log(TAG + "attachGuardIcon cancel. (illegal activity state)");
            return;
        }
        RecordServiceProvider.FloatWindowConfig.LayoutParams layoutParams
                = new RecordServiceProvider.FloatWindowConfig.LayoutParams.Builder()
                .setLayout(0, iconSize, -1)
                .applyDefaults()
                .build();
        attachGuardIcon(activity, layoutParams);
    }

    public void attachGuardIcon(Activity activity, RecordServiceProvider.FloatWindowConfig.LayoutParams layoutParams) {
        FoundationAudioRecorder.log(TAG + "attachGuardIcon : " + activity.getClass().getName());
        FrameLayout decorView = (FrameLayout)activity.getWindow().getDecorView();
        // An existing view with this id means this window already has an icon, so repeated attach
        // calls for one activity add nothing.
        View target = decorView.findViewById(R.id.float_drag_layout_id);
        if(target != null) {
            FoundationAudioRecorder.log(TAG + " attachGuardIcon cancel : attached already");
            return;
        }

        Rect rect = layoutParams.getRect();

        // A 0 height is treated as unknown and resolved another way.
        int heightStatusBar = ScreenUtil.getStatusBarHeight(activity);
        if(heightStatusBar == 0){
            heightStatusBar = ScreenUtil.resolveStatusBarHeight();
        }

        // keep the icon below the status bar
        rect.top += heightStatusBar;

        // -1 marks "no position yet". It matches the default LocationSaver reads when nothing is
        // stored.
        int x = -1, y = -1;

        // no gravity set: restore the last saved position
        if(layoutParams.getGravity() == -1) {
            x = locationSaver.location[0];
            y = locationSaver.location[1];
        }


        // A negative coordinate, such as -1 from empty storage, falls back to the layout params'
        // own x or y.
        if(x < 0){
            x = layoutParams.getX();
        }

        if(y < 0){
            y = layoutParams.getY();
        }

        // Converts to offsets from the rectangle's left and top, clamped at 0. For example, with
        // rect.top 0 and a 60 px status bar, top becomes 60. A saved y of 200 then gives 140, and
        // a saved y of 30 gives 0.
        x = x - rect.left < 0 ? 0 : x - rect.left;
        y = y - rect.top < 0 ? 0 : y - rect.top;

        // This helper is passed as the PositionListener, so drag updates come back to
        // onPositionChanged.
        SafetyGuardAttacher.performOnAttachGuardIcon(activity, decorView, rect,
                x, y, layoutChangeListener, this);
    }

    @Override
    public void onPositionChanged(int x, int y) {
        locationSaver.location[0] = x;
        locationSaver.location[1] = y;
        scheduleLocationSave();
    }

    /**
     * A null activity is ignored. Otherwise the detach goes through the shared
     * layoutChangeListener.
     */
    public void detachGuardIcon(Activity activity) {
        if(activity == null) {
            return;
        }
        FoundationAudioRecorder.log(TAG + "detachGuardIcon. activity = " + activity.getClass().getName());
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        SafetyGuardAttacher.performOnDetachGuardIcon(decorView, layoutChangeListener);
    }

    /**
     * Removing before reposting means a burst of moves yields a single store write, 500 ms after
     * the last one.
     */
    private void scheduleLocationSave() {
        ThreadUtils.removeCallbacks(locationSaver);
        ThreadUtils.postDelayed(locationSaver, LocationSaver.DELAY_MS);
    }

    private static class LocationSaver implements Runnable {
        static final long DELAY_MS = 500;
        private final String moduleName = "fullRecordModule";
        private final String keyX = "latestLocX";
        private final String keyY = "latestLocY";
        private final int[] location = new int[2];
        private final KVStorage.Store store
                = KVStorageService.getInstance().getStorage(moduleName);

        /**
         * Each coordinate is -1 when nothing has been stored yet.
         */
        LocationSaver() {
            location[0] = store.getInt(keyX, -1);
            location[1] = store.getInt(keyY, -1);
        }

        /**
         * Reads the array when it runs, not when it was posted, so it stores the newest position.
         */
        @Override
        public void run() {
            int x = location[0];
            int y = location[1];
            FoundationAudioRecorder.log(TAG + "UpdateLatestLocTask updateLoc: x = " + x + ", y = " + y);
            store.putInt(keyX, x);
            store.putInt(keyY, y);
        }
    }

    /**
     * Entry point used by the lifecycle callback. It returns for null activities and for any
     * activity that shouldIgnore matches.
     */
    public void attachGuardIconIfAllowed(Activity activity) {
        FoundationAudioRecorder.log(TAG + "attachGuardIconWithIgnoreStrategy");
        if(activity == null || shouldIgnore(activity)) {
            return;
        }
        FoundationAudioRecorder.log(TAG + "attachGuardIcon -> " + activity);
        attachGuardIcon(activity);
    }

    private boolean shouldIgnore(Activity activity) {
        ActivityService activityService = ActivityService.getInstance();
        // Any one of these conditions is enough to skip the icon; landscape, transparent, popup
        // and splash activities never get one.
        return activityService.isFinishingActivity(activity)
                || activityService.isBlacklisted(activity)
                || activityService.isUnsupportedActivity(activity)
                || activityService.isPopupActivity(activity)
                || activityService.isSplashActivity(activity)
                || activityService.isTransparent(activity)
                || activityService.isLandscape(activity)
                || activityService.isIgnored(activity);
    }

    /**
     * An inner class because it writes into the outer helper's locationSaver.
     */
    public class LayoutChangeListener implements View.OnLayoutChangeListener{

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Writes the view's window coordinates straight into the shared array, replacing
            // whatever onPositionChanged stored last.
            v.getLocationInWindow(locationSaver.location);
            scheduleLocationSave();
        }
    }

}
