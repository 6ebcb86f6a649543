/*
 * Watches the recording permission while the driver is online or serving, and turns its changes
 * into recorder actions and listener callbacks. A 10-second poll is started by creating the main
 * activity, by going online, or by a protocol-confirm broadcast. Each poll runs checkPermission,
 * which moves the work to a worker through ThreadUtils.execute, asks PermissionHelper (or treats
 * mute as a denial), and reschedules itself while delayCheckActive stays set. Results pass through
 * applyPermission, which filters them by lastPermissionState and needNotify;
 * notifyRecordPermissionChanged then posts the dispatch to every registered listener, including
 * the module's own permissionListener, which starts or stops recording.
 */
package com.didi.sdk.business.audiorecorder.recorder;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.business.api.ActivityService;
import com.didi.sdk.business.api.ChucheManager;
import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.OnlineStateServiceProvider;
import com.didi.sdk.business.api.PermissionHelper;
import com.didi.sdk.business.api.PermissionRequests;
import com.didi.sdk.business.api.SimpleActivityLifecycleCallbacks;
import com.didi.sdk.business.api.serving.ServingStateManager;
import com.didi.sdk.business.audiorecorder.AudioRecordHelper;
import com.didi.sdk.business.audiorecorder.InstanceManager;
import com.didi.sdk.business.audiorecorder.utils.RecorderLogger;
import com.didi.sdk.business.audiorecorder.utils.TrackUtil;
import com.didi.sdk.foundation.tools.BroadcastHelper;
import com.didi.sdk.tools.utils.ThreadUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class PermisCheckModule {

    private static final String TAG = "PermisCheckModule -> ";

    /**
     * Delay between polls: each doCheckPermission queues one more 10000 ms wait while
     * delayCheckActive is true.
     */
    private static final long CHECK_DELAY_MS = 10000L;

    private boolean delayCheckActive;//延时检查是否处于开启状态

    /**
     * 历史状态。用于识别是否要通知变化了
     * 之前"允许"，后续也是"允许"。不通知
     * 之前"拒绝",后续也是"拒绝"。不通知
     * 之前"允许",后续是"拒绝"。通知
     * 之前"拒绝",后续是"允许"。通知
     */
    private boolean lastPermissionState = true;

    /**
     * Forces the next applyPermission to notify whatever the previous state was. It starts true,
     * is cleared by the first applyPermission, and is set again by resetNotifyFlag when a main
     * activity is created.
     */
    private boolean needNotify = true;

    /**
     * Copy-on-write set: dispatch iterates a snapshot, so a listener added or removed inside a
     * callback does not disturb the loop, and adding the same listener twice keeps one entry.
     */
    private CopyOnWriteArraySet<OnPermisChangedListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * One handler instance serves both the online and offline callbacks; it is registered with
     * ChucheManager in the constructor.
     */
    private OnlineStateServiceProvider.OnlineStateListener onlineStateListener = new OnlineStateHandler();

    public PermisCheckModule() {
        // When InstanceManager reports the module destroyed, construction stops here and none of
        // the hooks below are registered, so this instance never polls.
        if (InstanceManager.isDestroyed("PermisCheckModule", "constructor", false)) {
            return;
        }

        // The module's own listener is added first, so starting and stopping the recorder go
        // through the same dispatch path as external listeners.
        listeners.add(permissionListener);
        startCheckPermissionDelayRegistration();
        ChucheManager.getInstance().addOnlineStateListener(onlineStateListener);
        registerProtocolReceiver();
    }

    private final Runnable delayedCheckTask = () -> onDelayedCheck();

    private void onDelayedCheck() {
        // Polls always pass false, so a poll only notifies on a change unless needNotify was
        // reset.
        checkPermission(false);
    }

    //主界面创建时开启延时检查，界面恢复时按需检查权限，主界面销毁时停止检查
    private void startCheckPermissionDelayRegistration() {
        ContextProviderService.getInstance().getApplication().registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            // Hashes of activities already resumed while online or serving. For example, the first
            // time activity A resumes online, its hash is stored and no check runs; when A resumes
            // again after another screen, the hash matches and checkPermission(false) runs.
            private Set<Integer> activityHashes = new HashSet<>();

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (ActivityService.getInstance().isMainActivity(activity)) {
                    resetNotifyFlag();
                    startCheckPermissionDelay();

                    // Creating the main activity also cancels the default and online permission
                    // requests through the request provider.
                    PermissionRequests.RequestProvider permissionRequests = PermissionHelper.getInstance().getRequests();
                    permissionRequests.cancel(permissionRequests.defaultRequest());
                    permissionRequests.cancel(permissionRequests.onlineRequest());
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                boolean isFosterState = ServingStateManager.getInstance().isServing()
                        || ChucheManager.getInstance().isOnline();

                if (isFosterState) {
                    AudioRecordHelper.getInstance().getConfig().refreshState();
                    if (activityHashes != null) {
                        int resumedHash = activity.hashCode();
                        if (activityHashes.contains(resumedHash)) {
                            checkPermission(false);
                            return;
                        }
                        activityHashes.add(resumedHash);
                    }
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (ActivityService.getInstance().isMainActivity(activity)) {
                    // Polling stops only when no recording session is active or the driver is
                    // offline; while a session is active and the driver is not offline, the poll
                    // keeps running after the main activity is gone.
                    boolean isNoFostering = !AudioRecordHelper.getInstance().getSession().isActive()
                            || ChucheManager.getInstance().isOffline();

                    if (isNoFostering) {
                        stopCheckPermission();
                    }
                }
            }
        });
    }

    /**
     * Built-in listener tying dispatch results to the recorder: a grant while serving cancels the
     * serving request and starts recording if it is not already running; a grant otherwise cancels
     * the default and online requests.
     */
    private OnPermisChangedListener permissionListener = new OnPermisChangedListener() {
        @Override
        public void onPermissionGranted() {
            TrackUtil.track(4, "1");
            boolean isServing = ServingStateManager.getInstance().isServing();

            RecorderLogger.log(TAG, "performOnPermissionGranted.  isServing = " + isServing);

            PermissionRequests.RequestProvider permissionRequests = PermissionHelper.getInstance().getRequests();
            if (isServing) {
                permissionRequests.cancel(permissionRequests.servingRequest());
                if (!AudioRecordHelper.getInstance().isRecording()) {
                    AudioRecordHelper.getInstance().startRecord();
                }
            } else {
                permissionRequests.cancel(permissionRequests.defaultRequest());
                permissionRequests.cancel(permissionRequests.onlineRequest());
            }
        }

        @Override
        public void onPermissionDenied() {
            TrackUtil.track(4, "0");
            RecorderLogger.log(TAG, "onRecordPermissionDenied");

            // A denial stops recording whatever the serving state.
            AudioRecordHelper.getInstance().stopRecord();
        }
    };

    /**
     * Adds are ignored once the module is destroyed; a dispatch already iterating does not see a
     * listener added during it.
     */
    public void addOnPermisChangedListener(OnPermisChangedListener permisChangedListener) {
        if (InstanceManager.isDestroyed("PermisCheckModule", "addOnPermisChangedListener")) {
            return;
        }

        this.listeners.add(permisChangedListener);
    }

    public void removeOnPermisChangedListener(OnPermisChangedListener permisChangedListener) {
        if (InstanceManager.isDestroyed("PermisCheckModule", "removeOnPermisChangedListener")) {
            return;
        }

        this.listeners.remove(permisChangedListener);
    }

    /**
     * 重置需要通知标记.
     */
    public void resetNotifyFlag() {
        if (InstanceManager.isDestroyed("PermisCheckModule", "resetNotifyFlag")) {
            return;
        }

        needNotify = true;
    }

    /**
     * Synchronized with stopCheckPermission and the reschedule block in doCheckPermission, so the
     * active flag and the queued task change together.
     */
    public synchronized void startCheckPermissionDelay() {
        if (InstanceManager.isDestroyed("PermisCheckModule", "startCheckPermissionDelay")) {
            return;
        }

        delayCheckActive = true;
        RecorderLogger.log(TAG + "startCheckPermissionDelay");
        // Posting the same Runnable instance means a single removeCallbacks in stopCheckPermission
        // cancels the pending post. Any earlier post is dropped first, so only one poll is queued
        // however often startCheckPermissionDelay is called.
        ThreadUtils.removeCallbacks(delayedCheckTask);
        ThreadUtils.postDelayed(delayedCheckTask, CHECK_DELAY_MS);
    }

    /**
     * The flag is cleared under the same lock that doCheckPermission takes before rescheduling, so
     * a check finishing after this call will not queue another poll.
     */
    public synchronized void stopCheckPermission() {
        if (InstanceManager.isDestroyed("PermisCheckModule", "stopCheckPermission")) {
            return;
        }

        RecorderLogger.log(TAG, "stopCheckPermission");
        delayCheckActive = false;
        ThreadUtils.removeCallbacks(delayedCheckTask);
    }

    /**
     * Passing true forces applyPermission to notify the result even when it matches the last
     * state. An early return here also ends the poll cycle, because only doCheckPermission queues
     * the next poll.
     */
    public void checkPermission(boolean defaultNotify) {
        if (InstanceManager.isDestroyed("PermisCheckModule", "checkPermission")) {
            return;
        }

        if (!AudioRecordHelper.getInstance().getConfig().isProtocolConfirmed()) {
            RecorderLogger.log(TAG, "checkPermission canceled. protocol false.");
            return;
        }

        // A check runs only while serving or not offline, and then off the caller's thread.
        if (ServingStateManager.getInstance().isServing() || !ChucheManager.getInstance().isOffline()) {
            postCheckPermission(defaultNotify);
            return;
        }

        RecorderLogger.log(TAG, "checkPermisIfNeed canceled. is offline");
    }

    /**
     * This parameter, and the one in the methods below, is the per-call notify request, separate
     * from the needNotify field.
     */
    private void postCheckPermission(final boolean needNotify) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                doCheckPermission(needNotify);
            }
        });
    }

    private void doCheckPermission(final boolean needNotify) {
        boolean isMute = AudioRecordHelper.getInstance().getConfig().isMute();
        // A muted config counts as a denial without asking PermissionHelper.
        if (isMute) {
            applyPermission(needNotify, false);
        } else {
            PermissionHelper permissionHelper = PermissionHelper.getInstance();
            PermissionRequests.RequestProvider permissionRequests = permissionHelper.getRequests();

            // Requests are chosen by priority: the serving request while serving, otherwise the
            // online request while online, otherwise the default request. Either callback outcome
            // goes into applyPermission with the same notify flag.
            permissionHelper.requestPermission(
                    ServingStateManager.getInstance().isServing() ? permissionRequests.servingRequest()
                            : ChucheManager.getInstance().isOnline() ? permissionRequests.onlineRequest() : permissionRequests.defaultRequest(),
                    needNotify, new PermissionRequests.Callback() {
                        @Override
                        public void onDenied(PermissionRequests.Result message) {
                            applyPermission(needNotify, false);
                        }

                        @Override
                        public void onGranted(PermissionRequests.Result message) {
                            applyPermission(needNotify, true);
                        }
                    });
        }

        // Rescheduling happens right after the request is issued, not in its callbacks, so the
        // next poll is queued whether or not a result has arrived.
        synchronized (this) {
            if (delayCheckActive) {
                startCheckPermissionDelay();
            }
        }
    }

    /**
     * Worked example: with the needNotify field true and state true, a grant is notified and the
     * field is cleared. On the next poll, true matches lastPermissionState, so nothing fires. A
     * later false differs, so a denial fires and lastPermissionState becomes false, and a further
     * false stays silent. Passing needNotify as true takes the first branch every time.
     */
    private void applyPermission(boolean needNotify, boolean state) {
        if (this.needNotify || needNotify) {
            this.needNotify = false;
            if (!state) {
                lastPermissionState = false;
                notifyRecordPermissionChanged(lastPermissionState);
            } else {
                notifyRecordPermissionChanged(true);
            }
        } else {
            // 仅当历史通知状态和当前授权状态不一样时，才进行通知。
            if (lastPermissionState != state) {
                lastPermissionState = state;
                notifyRecordPermissionChanged(lastPermissionState);
            }
        }
        // Recorded on every path, including the silent one, so the next call compares against this
        // result.
        lastPermissionState = state;
    }

    private void notifyRecordPermissionChanged(final boolean granted) {
        RecorderLogger.log(TAG, "notifyRecordPermissionChanged to " + granted);
        // Listeners run from a task posted with ThreadUtils.post, not inline on the checking
        // thread.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                dispatchPermissionChange(granted);
            }
        });
    }

    private void dispatchPermissionChange(boolean granted) {
        if (granted) {
            // Both branches iterate the same set and skip null entries; only the callback differs.
            CopyOnWriteArraySet<OnPermisChangedListener> cloned = listeners;
            if (cloned != null) {
                for (OnPermisChangedListener listener : cloned) {
                    if (listener != null) {
                        listener.onPermissionGranted();
                    }
                }
            }
        } else {
            CopyOnWriteArraySet<OnPermisChangedListener> cloned = listeners;
            if (cloned != null) {
                for (OnPermisChangedListener listener : cloned) {
                    if (listener != null) {
                        listener.onPermissionDenied();
                    }
                }
            }
        }
    }

    private class OnlineStateHandler implements OnlineStateServiceProvider.OnlineStateChangedListener,
            OnlineStateServiceProvider.OnlineStateListener {

        @Override
        public void onOnlineStateChanged(boolean online, Bundle bundle) {
            // This fires on going online once the protocol is confirmed. It then requests the
            // online permission with notify on, unless the driver is serving, and starts polling.
            if (online && AudioRecordHelper.getInstance().getConfig().isProtocolConfirmed()) {
                postNotifyOffline();
                startCheckPermissionDelay();
            }
        }

        @Override
        public void onOfflineStateChanged(boolean offline, Bundle bundle) {
            // The offline flag is not read: any call with the protocol confirmed and no service
            // running stops polling, while serving keeps it going.
            if (AudioRecordHelper.getInstance().getConfig().isProtocolConfirmed() && !ServingStateManager.getInstance().isServing()) {
                stopCheckPermission();
            }
        }
    }

    private void postNotifyOffline() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                notifyOfflineIfNeeded();
            }
        });
    }

    private static void notifyOfflineIfNeeded() {
        // Requests the online permission with notify on; this is skipped while serving, when
        // doCheckPermission uses the serving request instead.
        if (!ServingStateManager.getInstance().isServing()) {
            PermissionHelper permissionHelper = PermissionHelper.getInstance();
            permissionHelper.requestPermission(permissionHelper.getRequests().onlineRequest(), true);
        }
    }

    private void registerProtocolReceiver() {
        BroadcastHelper.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                RecorderLogger.log(TAG, "receive ProtocolConfirmFlag");
                // A missing extra reads as false, so an intent without it stops polling.
                if (!intent.getBooleanExtra("flag_confirm_protocol", false)) {
                    stopCheckPermission();
                    return;
                }

                // A confirmed protocol starts polling only when online or serving; otherwise
                // polling stops.
                boolean serving = ChucheManager.getInstance().isOnline() || ServingStateManager.getInstance().isServing();
                if (serving) {
                    startCheckPermissionDelay();
                    return;
                }

                stopCheckPermission();
            }
        }, "protocol_confirm_flag_change");
    }

    /**
     * A granted dispatch calls onPermissionGranted on each registered listener, and a denied one
     * calls onPermissionDenied.
     */
    public interface OnPermisChangedListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

}
