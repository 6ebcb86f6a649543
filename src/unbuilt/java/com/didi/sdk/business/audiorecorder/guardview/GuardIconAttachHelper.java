/*
 * Keeps a floating guard icon on the decor view of app activities and remembers where it was last
 * placed. The constructor, unless blocked, registers a system broadcast receiver for
 * protocol-confirm changes and application-wide activity lifecycle callbacks; both route to
 * tryAttachGuardIcon or detachGuardIcon. Attaching requires a stopped record state, a valid
 * activity and no icon already present, then places the icon at the cached position or the
 * layout's own coordinates. Position changes, whether from the layout listener or
 * onLocationUpdated, are written into one int[2] owned by locationTask and saved to key-value
 * storage by a 500 ms debounced task.
 */
package com.didi.sdk.business.audiorecorder.guardview;

import static com.didi.sdk.business.audiorecorder.utils.AudioLogUtil.log;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ActivityLifecycleAdapter;
import com.didi.sdk.business.api.ActivityService;
import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.KVStorageService;
import com.didi.sdk.business.api.ModuleStorage;
import com.didi.sdk.business.api.RecordServiceProvider;
import com.didi.sdk.business.api.RecordStateProvider;
import com.didi.sdk.business.audiorecorder.ActionGuard;
import com.didi.sdk.business.audiorecorder.AudioRecordHelper;
import com.didi.sdk.business.audiorecorder.FlavorAudioRecorder;
import com.didi.sdk.business.audiorecorder.R;
import com.didi.sdk.foundation.tools.SystemBroadcast;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.didi.sdk.tools.utils.ScreenUtil;
import com.didi.sdk.tools.utils.ThreadUtils;

public final class GuardIconAttachHelper implements GuardIconLocUpdateCallback {
    private static final String TAG = "GuardIconAttachHelper -> ";
    /**
     * Computed once when the class is loaded, from the screen width at that time; for a width of
     * 1080 it is 720.
     */
    private static final int iconSize = ActivityUtils.ScreenInfo.width * 2/3;

    /**
     * A single listener instance is needed so performOnDetachGuardIcon can remove the same listener
     * that performOnAttachGuardIcon added.
     */
    private final GuardIconLayoutChangeListener layoutChangeListener = new GuardIconLayoutChangeListener();
    /**
     * Its location array is shared by attachGuardIcon, the layout listener and onLocationUpdated,
     * and it starts out filled with the persisted position.
     */
    private final UpdateLatestLocTask locationTask = new UpdateLatestLocTask();

    public GuardIconAttachHelper() {
        // When blocked, neither the receiver nor the lifecycle callbacks are registered, so no
        // icon is attached automatically.
        if (ActionGuard.isBlocked("GuardIconAttachHelper",
                "constructor",
                false)) {
            return;
        }

        registerProtocolReceiver();
        registerLifecycleCallbacks();
    }

    public void attachGuardIcon(Activity activity) {
        if (ActionGuard.isBlocked("GuardIconAttachHelper",
                "attachGuardIcon1")) {
            return;
        }

        RecordServiceProvider.RecordState state = RecordStateProvider.getInstance().getState();
        // A missing state or one that is not stopped cancels the attach.
        if (state == null || !state.isStopped()) {
            log(TAG, "attachGuardIcon cancel. (protocol didn't confirmed)");
            return;
        }

        if (ActivityUtils.isInvalid(activity)) {
            log(TAG, "attachGuardIcon cancel. (illegal activity state)");
            return;
        }

        // Builds a default layout from iconSize and delegates to the two-argument overload.
        attachGuardIcon(activity, new RecordServiceProvider.GuardIcon.IconLayout.Builder()
                .setLayout(0, iconSize, -1)
                .build()
                .create());
    }

    public void attachGuardIcon(final Activity activity, RecordServiceProvider.GuardIcon.IconLayout layout) {
        if (ActionGuard.isBlocked("GuardIconAttachHelper",
                "attachGuardIcon2")) {
            return;
        }
        log(TAG, "attachGuardIcon : ", activity.getClass().getName());
        FrameLayout content = (FrameLayout) activity.getWindow().getDecorView();
        // Guards against a second icon when both the lifecycle callback and the protocol broadcast
        // attach to the same activity.
        if (content.findViewById(R.id.float_drag_layout_id) != null) {
            log(TAG, " attachGuardIcon cancel : attached already");
            return;
        }
        Rect rect = layout.getRect();
        final int statusBarHeight;
        int tmpHeight = ScreenUtil.getStatusBarHeight(activity);
        // A status bar height of 0 falls back to resolveStatusBarHeight; the result shifts
        // rect.top down.
        statusBarHeight = tmpHeight == 0 ? ScreenUtil.resolveStatusBarHeight() : tmpHeight;
        rect.top += statusBarHeight;
        int x = -1;
        int y = -1;
        // 未指定位置时使用缓存的最新位置
        if (layout.getGravity() == -1) {
            x = this.locationTask.location[0];
            y = this.locationTask.location[1];
        }

        if (x < 0) {
            x = layout.getX();
        }
        if (y < 0) {
            y = layout.getY();
        }

        // Coordinates are made relative to the rect and clamped at 0; with rect.left 100 and x 50,
        // x becomes 0, and with rect.top 60 and y 400, y becomes 340.
        FlavorAudioRecorder.performOnAttachGuardIcon(activity, content, rect,
                x - rect.left < 0 ? 0 : x - rect.left,
                y - rect.top < 0 ? 0 : y - rect.top,
                layoutChangeListener,
                this);
    }

    public void detachGuardIcon(Activity activity) {
        if (ActionGuard.isBlocked("GuardIconAttachHelper",
                "detachGuardIcon")) {
            return;
        }
        // The protocol receiver may pass a null top activity; that case is ignored.
        if (activity == null) {
            return;
        }
        log(TAG, "detachGuardIcon. activity = ", activity.getClass().getName());
        // The same listener instance that attach registered is passed so it can be removed.
        FlavorAudioRecorder.performOnDetachGuardIcon(
                (ViewGroup) activity.getWindow().getDecorView(), layoutChangeListener);
    }

    /**
     * 当图标的位置发生变化的时候，需要缓存最新位置
     */
    @Override
    public void onLocationUpdated(int x, int y) {
        // Overwrites the shared array in place; the debounce below persists whatever values it
        // holds when the task runs.
        this.locationTask.location[0] = x;
        this.locationTask.location[1] = y;
        scheduleLocationUpdate();
    }

    public class GuardIconLayoutChangeListener implements View.OnLayoutChangeListener {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Writes the view's window coordinates straight into the task's array.
            view.getLocationInWindow(locationTask.location);
            scheduleLocationUpdate();
        }
    }

    private void scheduleLocationUpdate() {
        // Removing before posting debounces: a burst of moves within 500 ms leads to a single
        // write of the last position.
        ThreadUtils.removeCallbacks(locationTask);
        ThreadUtils.postDelayed(locationTask, UpdateLatestLocTask.DELAY_MS);
    }

    private static class UpdateLatestLocTask implements Runnable {
        static final long DELAY_MS = 500L;

        private final String moduleName = "fullRecordModule";
        private final String latestLocXKey = "latestLocX";
        private final String latestLocYKey = "latestLocY";

        private final int[] location = new int[2];
        private final ModuleStorage.Store store;

        /**
         * Missing keys read as -1, which attachGuardIcon treats as "no saved position".
         */
        UpdateLatestLocTask() {
            store = KVStorageService.getInstance().getStorage(moduleName);
            location[0] = store.getInt(latestLocXKey, -1);
            location[1] = store.getInt(latestLocYKey, -1);
        }

        @Override
        public void run() {
            log(TAG,"UpdateLatestLocTask updateLoc: x = ", location[0] + "",
                    ", y = ", location[1] + "");
            this.store.putInt(latestLocXKey, location[0]);
            this.store.putInt(latestLocYKey, location[1]);
        }
    }

    /**
     * 全局系统监听协议确认
     */
    private void registerProtocolReceiver() {
        // A true "flag_confirm_protocol" extra attaches to the top activity, at once if the
        // provider's release() returns true, otherwise after fetchProvider delivers a provider; a
        // false or absent extra detaches from it.
        SystemBroadcast.registerSystem(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                log(TAG, "receive ProtocolConfirmFlag");
                final AudioRecordHelper helper = AudioRecordHelper.getInstance();
                final FragmentActivity activity = ContextProviderService.getInstance().getTopActivity();
                if (intent.getBooleanExtra("flag_confirm_protocol", false)) {
                    if (helper.getProvider().release()) {
                        tryAttachGuardIcon(activity);
                    } else {
                        helper.fetchProvider(provider -> attachAfterProtocol(activity, provider));
                    }
                    return;
                }
                detachGuardIcon(activity);
            }

            private void attachAfterProtocol(FragmentActivity activity, RecordServiceProvider provider) {
                tryAttachGuardIcon(activity);
            }
        }, "protocol_confirm_flag_change");
    }

    /**
     * 全局Activity生命周期监听，在每个Activity创建时挂上图标，销毁时移除
     */
    private void registerLifecycleCallbacks() {
        // Registered on the Application, so every activity created after construction is offered
        // the icon and every destroyed one has it removed.
        ContextProviderService.getInstance().getApplication().registerActivityLifecycleCallbacks(
                new ActivityLifecycleAdapter() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        tryAttachGuardIcon(activity);
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        detachGuardIcon(activity);
                    }
                }
        );
    }

    private void tryAttachGuardIcon(Activity activity) {
        // These checks come before attachGuardIcon, which still applies its own record-state,
        // validity and duplicate checks.
        if (activity == null || shouldSkipAttach(activity)) {
            return;
        }
        log(TAG, "attachGuardIcon -> " + activity);
        attachGuardIcon(activity);
    }

    /**
     * Also skips finishing, destroyed, hidden, invalid-state and keyguard-locked activities; the
     * checks short-circuit, so the first true one decides.
     */
    private boolean shouldSkipAttach(Activity activity) {
        ActivityService svr = ActivityService.getInstance();
        // Login, splash and full-screen video pages never get the icon.
        return svr.isFinishing(activity)
                || svr.isDestroyed(activity)
                || svr.isHidden(activity)
                || svr.isInvalidState(activity)
                || svr.isKeyguardLocked(activity)
                || svr.isFullScreenVideo(activity)
                || svr.isLoginPage(activity)
                || svr.isSplashPage(activity);
    }
}
