/*
 * Drives audio recording as RecordTask objects that compete for a shared recorder, arbitrated
 * through IMRecorderProtocol at level 3. A start request first passes isStartRefused (login,
 * record switch, order type and state), then dispatchStart either makes the task current and asks
 * for the recorder, joins an idle task of the same type, or parks it as pendingTask. When the
 * protocol reports the recorder acquired at this level, performStart asks for audio permission and
 * starts RecorderCore. RecorderCore lifecycle and error callbacks reach the controller, which
 * forwards them to currentTask; stopping releases the recorder and starts any pending task.
 * Order-status broadcasts and activity creation can restart or stop recording; every entry point
 * first returns early when RecordGuard.isBlocked says so.
 */
package com.didi.sdk.business.audiorecorder;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.didi.beatles.im.access.IMRecorderProtocol;
import com.didi.sdk.audiorecorder.reflect.ReflectUtils;
import com.didi.sdk.audiorecorder.helper.recorder.RecorderCallbacks;
import com.didi.sdk.business.api.ActivityService;
import com.didi.sdk.business.api.ChucheManager;
import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.PermissionHelper;
import com.didi.sdk.business.api.PermissionRequests;
import com.didi.sdk.business.api.RecordServiceProvider;
import com.didi.sdk.business.api.ServiceHolder;
import com.didi.sdk.business.api.SimpleActivityLifecycleCallbacks;
import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.business.api.serving.model.OrderInfo;
import com.didi.sdk.business.audiorecorder.recorder.PermisCheckModule;
import com.didi.sdk.business.audiorecorder.recorder.RecordManager;
import com.didi.sdk.business.audiorecorder.recorder.RecorderCore;
import com.didi.sdk.business.audiorecorder.utils.RecordLogger;
import com.didi.sdk.business.audiorecorder.utils.TrackUtil;
import com.didi.sdk.foundation.tools.BroadcastUtils;
import com.didi.sdk.tools.utils.ThreadUtils;

public class RecordController implements RecorderCallbacks.LifecycleCallback,
        RecorderCallbacks.ErrorCallback {
    private static final String LOG_PREFIX = "RecordController -> ";
    /**
     * RecorderCore shared by the controller and every task: the controller listens to its
     * lifecycle and errors, and tasks start, pause and stop it.
     */
    private final RecorderCore recorder;

    /**
     * Created once and reused, so calling registerOrderStateReceiver again registers the same
     * receiver object.
     */
    private BroadcastReceiver orderStateReceiver;
    /**
     * Task type codes; dispatchStart treats two tasks of equal type as the same recording, and
     * only the prolonged type runs a session, tracking and an auto-stop timer.
     */
    static final int NORMAL_RECORD_TYPE = 2;
    static final int PROLONG_RECORD_TYPE = 3;
    /**
     * Order read on the last order-status broadcast, stored even when null; isStartRefused uses it
     * for the record switch and for the prolonged order check.
     */
    OrderInfo currentOrder;
    /**
     * currentTask is set when a task asks for the recorder and cleared when it is released or
     * fails; pendingTask is a task of the other type waiting to be started from handleRecordStop.
     */
    private RecordTask currentTask, pendingTask;

    RecordController(RecorderCore recorder) {
        this.recorder = recorder;
        // When blocked, the recorder is still stored but no listeners or receivers are registered,
        // so the controller never gets recorder callbacks.
        if (RecordGuard.isBlocked("RecordController", "constructor", false)) {
            return;
        }
        this.recorder.addLifecycleListener(this);
        this.recorder.addErrorListener(this);
        registerOrderStateReceiver();
        registerAppLifecycleListener();
    }

    /**
     * Within this class performStart is only reached from the handler registered here, so
     * recording waits until init has run.
     */
    public void init() {
        if (RecordGuard.isBlocked("RecordController", "init")) return;
        registerImRecorderHandler();
    }

    private void registerOrderStateReceiver() {
        if (orderStateReceiver == null) {
            orderStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Re-read on every broadcast, so currentOrder follows the serving order,
                    // including becoming null.
                    currentOrder = ServingManager.getInstance().getServing().getCurrentOrder();
                    RecordLogger.log(LOG_PREFIX+"mOrderStateReceiver onReceive " + currentOrder
                            + ", " + (currentOrder != null ? currentOrder.isVisible() : null));
                    if (currentOrder == null) return;
                    // Restart a running recording so it picks up the new order state
                    RecordManager manager = AudioRecordHelper.getInstance().getRecordManager();
                    // The restart goes through a new normal task, so isStartRefused checks the new
                    // order; a running prolonged recording is replaced by a normal one.
                    if (manager.isRecording()) {
                        manager.forceStop();
                        startRecord();
                    }
                }
            };
        }
        BroadcastUtils.registerReceiver(orderStateReceiver, "action_order_status_changed");
    }

    void startRecord() {
        if (RecordGuard.isBlocked("RecordController", "startRecord")) {
            return;
        }
        new RecordTask().start();
    }

    void startProlongedRecord(final boolean isPrimary) {
        if (RecordGuard.isBlocked("RecordController", "startProlongedRecord")) {
            return;
        }
        // The duration chosen here is later used as the delay of the task's auto-stop timer.
        new RecordTask(getProlongDuration(isPrimary)).start();
    }

    /**
     * Primary takes getProlongedRecordTime2Millis and secondary getProlongedRecordTimeMillis; a
     * missing config leaves 0. Any value of 1000 ms or less falls back, e.g. isPrimary true with
     * 500 gives 1800000 ms (30 min), false gives 600000 ms (10 min).
     */
    private long getProlongDuration(boolean isPrimary) {
        RecordServiceProvider.AudioRecordConfig config =
                AudioRecordHelper.getInstance().getConfig();
        long duration = 0;
        if (isPrimary) {
            if (config != null) {
                duration = config.getProlongedRecordTime2Millis();
            }
        } else {
            if (config != null) {
                duration = config.getProlongedRecordTimeMillis();
            }
        }
        if (duration <= 1000) {
            duration = isPrimary ? 1800000L : 600000L;
        }
        RecordLogger.log("RecordController -> RecordController -> getProlongDuration: " + duration);
        return duration;
    }

    void pauseRecord() {
        if (RecordGuard.isBlocked("RecordController", "pauseRecord")) return;
        RecordLogger.log(LOG_PREFIX+"pauseRecord");
        // Read once into a local so the null check and the call use the same task.
        final RecordTask task = currentTask;
        if (task != null) {
            task.pause();
        }
    }

    void stopRecord() {
        if (RecordGuard.isBlocked("RecordController", "stopRecord")) return;
        RecordLogger.log(LOG_PREFIX+"stopRecord");
        final RecordTask task = currentTask;
        if (task != null) {
            task.stop();
        }
    }

    @Override
    public void onStart() {
        if (RecordGuard.isBlocked("RecordController", "onStart")) return;
        RecordLogger.log(LOG_PREFIX+"onStart " + currentTask);
        // Forwards to the task first, then schedules the permission check; onResume does the same.
        if (currentTask != null) {
            currentTask.onStart();
        }
        AudioRecordHelper.getInstance().getPermisCheckModule().startCheckPermissionDelay();
    }

    @Override
    public void onResume() {
        if (RecordGuard.isBlocked("RecordController", "onResume")) return;
        RecordLogger.log(LOG_PREFIX+"onResume " + currentTask);
        if (currentTask != null) {
            currentTask.onResume();
        }
        AudioRecordHelper.getInstance().getPermisCheckModule().startCheckPermissionDelay();
    }

    @Override
    public void onPause() {
        if (RecordGuard.isBlocked("RecordController", "onPause")) return;
        RecordLogger.log(LOG_PREFIX+"onPause " + currentTask);
        if (currentTask != null) {
            currentTask.onPause();
        }
        // The permission check is stopped only when there is no serving order and the offline
        // notification flag is set; otherwise it keeps running while paused or stopped.
        if (!ServingManager.getInstance().isServing() && ChucheManager.getInstance().isOfflineNotified()) {
            AudioRecordHelper.getInstance().getPermisCheckModule().stopCheck();
        }
    }

    @Override
    public void onStop() {
        if (RecordGuard.isBlocked("RecordController", "onStop")) return;
        RecordLogger.log(LOG_PREFIX+"onStop " + currentTask);
        if (currentTask != null) {
            currentTask.onStop();
        }
        if (!ServingManager.getInstance().isServing() && ChucheManager.getInstance().isOfflineNotified()) {
            AudioRecordHelper.getInstance().getPermisCheckModule().stopCheck();
        }
    }

    @Override
    public void onError(int errCode) {
        if (RecordGuard.isBlocked("RecordController", "onError")) return;
        RecordLogger.log(LOG_PREFIX+"onError " + currentTask);
        // Errors with no current task are only logged.
        if (currentTask != null) {
            currentTask.onError(errCode);
        }
    }

    /**
     * This client's level is 3, the same number passed to requireRecorder and releaseRecorder in
     * the tasks.
     */
    private void registerImRecorderHandler() {
        IMRecorderProtocol.getInstance().registerRecorderProtocolHandler(new IMRecorderProtocol.IIMRecorderProtocolHandler() {
            @Override
            public void onRecorderReleased(int level) {
                RecordLogger.log(LOG_PREFIX+"IM onRecorderReleased level = " + level);
                // Restarts only when a holder with a lower level number lets go, e.g. level 2
                // released gives 3 > 2 and a new normal task starts; releases at level 3 or above
                // are ignored.
                if (getLevel() > level) {
                    startRecord();
                }
            }

            @Override
            public void onRecorderAcquired() {
                // Holder level read from the protocol's static field through reflection.
                int currentLevel = (int) ReflectUtils.getStaticField(IMRecorderProtocol.class.getName(),
                        IMRecorderProtocol.class, "currentUseLevel");
                RecordLogger.log(LOG_PREFIX+"IM onRecorderAcquired " + currentLevel);
                // A lower level number took the recorder, so this client stops; an equal level
                // means our own request succeeded and the current task actually starts; a higher
                // number changes nothing.
                if (currentLevel < getLevel()) {
                    stopRecord();
                } else if (currentLevel == getLevel()) {
                    if (currentTask != null) {
                        currentTask.performStart();
                    }
                }
            }

            @Override
            public int getLevel() {
                return 3;
            }
        });
    }

    private void registerAppLifecycleListener() {
        ContextProviderService.getInstance().getApplication()
                .registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // ActivityService decides per created activity whether recording must stop.
                if (ActivityService.getInstance().shouldStopRecord(activity)) {
                    RecordLogger.log(LOG_PREFIX+"registerAppLifecycleListener stopRecord");
                    stopRecord();
                }
            }
        });
    }

    /**
     * Order type lists for normal tasks: the primary list applies to notified orders, the
     * secondary one to orders that are not notified but paid.
     */
    interface OrderStates {
        int[] ORDER_STATES_PRIMARY = {1, 2, 4};
        int[] ORDER_STATES_SECONDARY = {2, 4};
    }

    /**
     * Wider order type lists used the same way when checking prolonged tasks.
     */
    interface ProlongStates {
        int[] PROLONG_STATES_PRIMARY = {1, 2, 4, 5, 7, 8, 11, 12};
        int[] PROLONG_STATES_SECONDARY = {2, 4, 5, 7, 8, 11, 12};
    }

    // A missing order is illegal; otherwise the order type must be in the list matching its state.
    private boolean isIllegalOrderState(final OrderInfo order, final int[] primaryStates, final int[] secondaryStates) {
        // Trace: null order gives true; notified with type 3 against {1, 2, 4} gives true; not
        // notified and unpaid gives false whatever the type; not notified, paid, type 1 against
        // {2, 4} gives true.
        boolean result = true;
        if (order != null) {
            if (order.isNotified()) {
                result = !contains(primaryStates, order.getOrderType());
            } else {
                if (order.getPayStatus()) {
                    result = !contains(secondaryStates, order.getOrderType());
                } else {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Linear scan; an empty array gives false.
     */
    private static boolean contains(final int[] states, final int state) {
        for (int t = 0; t < states.length; t++) {
            if (states[t] == state) {
                return true;
            }
        }
        return false;
    }

    /**
     * One recording request of a type. refCount starts at 0, rises by one for each same-type start
     * that joins this idle task, and falls by one on each pause or stop; the recorder is released
     * once it is 0 or lower, e.g. a single start then stop leaves -1.
     */
    public class RecordTask implements RecorderCallbacks.LifecycleCallback,
            RecorderCallbacks.ErrorCallback {
        int type;
        private long prolongDuration;
        private int refCount = 0;
        private RecorderCallbacks.DurationChangeListener durationListener;
        private Runnable autoStopRunnable;

        RecordTask() {
            this.type = NORMAL_RECORD_TYPE;
        }

        /**
         * A prolonged task also stops when a tick arrives after the offline notification flag is
         * set, and schedules autoStopRunnable in onStart.
         */
        RecordTask(final long duration) {
            this.type = PROLONG_RECORD_TYPE;
            this.prolongDuration = duration;
            this.durationListener = new RecorderCallbacks.DurationChangeListener() {
                @Override
                public void onTimeTick(int t) {
                    if (ChucheManager.getInstance().isOfflineNotified()) {
                        RecordLogger.log(LOG_PREFIX+"onTimeTick. duration = " + t + ", stop.");
                        // The listener removes itself before stop, which removes it again.
                        recorder.removeDurationChangeListener(this);
                        stop();
                    }
                }
            };
            this.autoStopRunnable = () -> onProlongTimeout();
        }

        private void onProlongTimeout() {
            RecordLogger.log(LOG_PREFIX+"prolonged record auto stop.");
            stop();
        }

        public int getType() {
            return type;
        }

        @Override
        public void onStart() {
            // The task becomes current on each recorder start, even if it was not the one that
            // called dispatchStart.
            currentTask = this;
            PermisCheckModule permisCheck = AudioRecordHelper.getInstance()
                    .getPermisCheckModule();
            if (permisCheck != null) {
                permisCheck.startCheckPermissionDelay();
            }
            RecordLogger.log(LOG_PREFIX+"RecordTask -> onStart: " + this.type);
            final RecordManager manager =
                    AudioRecordHelper.getInstance().getRecordManager();
            // A normal task resets the record session, while a prolonged one starts its own
            // session and tracks the start.
            if (this.type == NORMAL_RECORD_TYPE) {
                if (manager != null) {
                    manager.resetSession();
                }
            } else {
                if (manager != null) {
                    manager.startSession();
                }
                TrackUtil.track(15, "2");
                RecordServiceProvider.ActivityController controller = ServiceHolder.getInstance().getActivityController();
                if (controller != null) {
                    controller.setActivity(ContextProviderService.getInstance().getActivity());
                }
                // Stop the prolonged recording automatically once its duration has passed
                ThreadUtils.postDelayed(this.autoStopRunnable, this.prolongDuration);
            }
        }

        @Override
        public void onResume() {
            RecordLogger.log(LOG_PREFIX+"RecordTask -> onResume: " + this.type);
            // Because onPause removed the auto-stop timer, each resume posts a fresh one with the
            // full prolonged duration.
            onStart();
        }

        @Override
        public void onPause() {
            RecordLogger.log(LOG_PREFIX+"RecordTask -> onPause: " + this.type);
            handleRecordStop();
        }

        @Override
        public void onStop() {
            RecordLogger.log(LOG_PREFIX+"RecordTask -> onStop: " + this.type + ", " + currentTask);
            // Only a full stop unregisters the call-state receiver; a pause keeps it.
            CallStateReceiver.unregister();
            handleRecordStop();
        }

        private void handleRecordStop() {
            // A prolonged task ends its session and cancels its pending auto-stop whenever
            // recording pauses or stops.
            if (this.type == PROLONG_RECORD_TYPE) {
                AudioRecordHelper.getInstance().getRecordManager().resetSession();
                ThreadUtils.removeCallbacks(this.autoStopRunnable);
            }
            RecordLogger.log(LOG_PREFIX+"RecordTask -> handleRecordStop. refCount = " + this.refCount);
            // Release the recorder and start the waiting task once nothing references the current one
            if (currentTask != null && currentTask.refCount <= 0) {
                IMRecorderProtocol.getInstance().releaseRecorder(3);
                currentTask = null;
                if (pendingTask != null) {
                    pendingTask.start();
                }
            }
        }

        private void increaseRefCount() {
            this.refCount++;
            RecordLogger.log(LOG_PREFIX+"increaseRefCount： " + this.refCount);
        }

        private void decreaseRefCount() {
            this.refCount--;
            RecordLogger.log(LOG_PREFIX+"decreaseRefCount： " + this.refCount);
        }

        @Override
        public void onError(int errCode) {
            RecordLogger.log(LOG_PREFIX+"RecordTask onError errCode = " + errCode);
            // stop runs first, then both slots are cleared, so a waiting task is dropped instead
            // of being started after the error.
            stop();
            currentTask = null;
            pendingTask = null;
            IMRecorderProtocol.getInstance().releaseRecorder(3);
            if (this.type == PROLONG_RECORD_TYPE) {
                TrackUtil.track(15, "0", "6");
            }
        }

        public void start() {
            RecordLogger.log(LOG_PREFIX, "RecordTask start " + this.type);
            dispatchStart();
        }

        /**
         * Cases: same type while recording is ignored; other type is parked as pendingTask,
         * replacing any earlier one; same type while idle joins the current task by raising its
         * refCount and asks for the recorder again, and this object is dropped; with no current
         * task this one takes the slot.
         */
        private void dispatchStart() {
            if (isStartRefused()) return;
            if (currentTask != null) {
                if (recorder.isRecording()) {
                    if (currentTask.type == this.type) {
                        RecordLogger.log(LOG_PREFIX, "RecordTask start cancel. (the same recording task)");
                    } else {
                        pendingTask = this;
                    }
                } else {
                    if (currentTask.type == this.type) {
                        RecordLogger.log(LOG_PREFIX, "RecordTask start with exit task.");
                        currentTask.increaseRefCount();
                        pendingTask = null;
                        IMRecorderProtocol.getInstance().requireRecorder(3);
                    } else {
                        pendingTask = this;
                    }
                }
            } else {
                RecordLogger.log(LOG_PREFIX, "RecordTask start.");
                currentTask = this;
                pendingTask = null;
                IMRecorderProtocol.getInstance().requireRecorder(3);
            }
        }

        // Returns true when the task must not start.
        private boolean isStartRefused() {
            if (!DriverInfoService.getInstance().isLoggedIn()) {
                RecordLogger.log(LOG_PREFIX, "RecordTask start cancel. (logout)");
                return true;
            }
            if (this.type == NORMAL_RECORD_TYPE) {
                if (!RecordLogger.isRecordEnabled(currentOrder)) {
                    RecordLogger.log(LOG_PREFIX, "RecordTask start cancel. (record disable)");
                    return true;
                }
                final OrderInfo order = ServingManager.getInstance().getServing().getCurrentOrder();
                if (isIllegalOrderState(order, OrderStates.ORDER_STATES_PRIMARY, OrderStates.ORDER_STATES_SECONDARY)) {
                    RecordLogger.log(LOG_PREFIX, "RecordTask start cancel. (illegal order state)");
                    return true;
                }
            } else {
                TrackUtil.track(15, "1");
                if (!RecordLogger.isRecordEnabled(currentOrder)) {
                    RecordLogger.log(LOG_PREFIX, "RecordTask start cancel. (record disable)");
                    TrackUtil.track(15, "0", "4");
                    return true;
                }
                if (isIllegalOrderState(currentOrder, ProlongStates.PROLONG_STATES_PRIMARY, ProlongStates.PROLONG_STATES_SECONDARY)) {
                    RecordLogger.log(LOG_PREFIX, "RecordTask start cancel. (illegal order state)");
                    TrackUtil.track(15, "0", "3");
                    return true;
                }
                if (!ChucheManager.getInstance().isOnline()) {
                    RecordLogger.log(LOG_PREFIX, "RecordTask start cancel. (is offline)");
                    TrackUtil.track(15, "0", "5");
                    return true;
                }
            }
            return false;
        }

        /**
         * Only an audio permission grant starts the recorder; a denial is just logged and
         * currentTask stays as it was.
         */
        public void performStart() {
            RecordLogger.log(LOG_PREFIX, "RecordTask performStart. " + this.type);
            PermissionHelper helper = PermissionHelper.getInstance();
            helper.requestPermission(helper.getPermissionRequests().getAudioPermission(),
                    new PermissionRequests.PermissionCallback() {
                @Override
                public void onPermissionDenied(PermissionRequests.PermissionRequest permissionRequest) {
                    RecordLogger.log(LOG_PREFIX,
                            "RecordTask performStart cancelled after onPermissionDenied " + RecordTask.this.type);
                }

                @Override
                public void onPermissionGranted(PermissionRequests.PermissionRequest permissionRequest) {
                    RecordLogger.log(LOG_PREFIX,
                            "RecordTask performStart after onPermissionGranted " + RecordTask.this.type);
                    if (recorder != null) {
                        recorder.startRecord();
                    }
                    // Only prolonged tasks have a duration listener, so normal recordings get no
                    // tick handling.
                    if (durationListener != null) {
                        recorder.addDurationChangeListener(durationListener);
                    }
                }
            });
        }

        /**
         * Releasing the recorder is left to handleRecordStop, reached through the controller's
         * onPause and onStop callbacks.
         */
        void pause() {
            RecordLogger.log(LOG_PREFIX, "RecordTask pause. " + this.type);
            if (durationListener != null) {
                recorder.removeDurationChangeListener(durationListener);
            }
            recorder.pauseRecord();
            decreaseRefCount();
        }

        public void stop() {
            RecordLogger.log(LOG_PREFIX, "RecordTask stop. " + this.type);
            // Stop tracking is recorded only for prolonged tasks, matching the start tracking in
            // onStart.
            if (this.type == PROLONG_RECORD_TYPE) {
                TrackUtil.trackStop();
            }
            if (durationListener != null) {
                recorder.removeDurationChangeListener(durationListener);
            }
            recorder.stopRecord();
            // Each stop lowers the count by one, so a task that joined once needs two stops before
            // the recorder is released.
            decreaseRefCount();
        }
    }
}
