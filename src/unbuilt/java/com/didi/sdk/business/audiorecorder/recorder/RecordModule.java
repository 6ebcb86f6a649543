/*
 * Wraps the shared AudioRecordManager singleton, registering itself as the recorder's record,
 * error, upload and duration listener and relaying each callback to its own listener sets. The
 * constructor runs module init and adds internal tracking listeners plus an order-finished
 * receiver. setup() must run before start, stop, pause, upload-resume or speech-parameter calls do
 * anything, because each returns early while the recorder is null. An int state field is written
 * by the public calls before they reach the recorder and overwritten by the recorder's callbacks.
 * setup also hooks activity lifecycle, order-status broadcasts and two online-state sources, so
 * going offline stops recording and a change of order slices the file and pushes new
 * speech-detection parameters.
 */
package com.didi.sdk.business.audiorecorder.recorder;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.didi.sdk.audiorecorder.AudioRecordManager;
import com.didi.sdk.audiorecorder.helper.AudioUploader;
import com.didi.sdk.audiorecorder.helper.recorder.RecorderCallbacks;
import com.didi.sdk.audiorecorder.model.RecordResult;
import com.didi.sdk.business.api.ActivityLifecycleAdapter;
import com.didi.sdk.business.api.ActivityService;
import com.didi.sdk.business.api.ChucheManager;
import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.OnlineStateServiceProvider;
import com.didi.sdk.business.api.PermissionHelper;
import com.didi.sdk.business.api.serving.ServingService;
import com.didi.sdk.business.api.serving.model.OrderInfo;
import com.didi.sdk.business.audiorecorder.AudioRecordHelper;
import com.didi.sdk.business.audiorecorder.CallStateReceiver;
import com.didi.sdk.business.audiorecorder.RecordGuard;
import com.didi.sdk.business.audiorecorder.init.ModuleInitializer;
import com.didi.sdk.business.audiorecorder.utils.RecordLogger;
import com.didi.sdk.business.audiorecorder.utils.TrackUtil;
import com.didi.sdk.foundation.tools.BroadcastUtils;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * setup() registers this class with the recorder for all four callback roles, so every recorder
 * event arrives here first and is then fanned out to the matching listener set.
 */
public class RecordModule implements AudioUploader.UploadListener,
        RecorderCallbacks.RecordListener, RecorderCallbacks.ErrorListener, RecorderCallbacks.DurationListener {
    private static final String LOG_PREFIX = "RecordModule -> ";
    /**
     * Reported through notifyError when the record permission check fails, logged as the status
     * when no current order exists, and included in the codes that registerErrorTracking turns
     * into a record error.
     */
    private final static int errorUnknown = -1;

    /**
     * Stays null until setup(); most operations check it and log "didn't setup yet" instead of
     * throwing.
     */
    private AudioRecordManager recorder;
    /**
     * Copy-on-write sets iterate over a snapshot, so a listener may add or remove listeners while
     * being notified. Adding the same listener twice keeps one entry, and iteration follows
     * insertion order.
     */
    private final Set<RecorderCallbacks.RecordListener> recordListeners = new CopyOnWriteArraySet<>();
    private final Set<RecorderCallbacks.ErrorListener> errorListeners = new CopyOnWriteArraySet<>();
    private final Set<RecorderCallbacks.DurationListener> durationListeners = new CopyOnWriteArraySet<>();
    private final Set<AudioUploader.UploadListener> uploadListeners = new CopyOnWriteArraySet<>();

    /**
     * Starts at 6, the same value onStop writes, so a fresh module reports isRecording false.
     * Writers: beginRecording 1, stopRecord 2, pauseRecord 4, onStart 5, onStop 6, onResume 7,
     * onPause 8.
     */
    private int state = 6;
    /**
     * Id of the order whose parameters were last pushed to the recorder. Any activity creation
     * clears it, and updateRecordParams compares incoming orders against it.
     */
    private String orderId;
    /**
     * Created once and kept, so repeated calls to registerOrderStatusReceiver register the same
     * receiver object.
     */
    private BroadcastReceiver orderStatusReceiver;
    private SliceListener sliceListener;
    private OnlineStateServiceProvider.OnlineStateListener onlineStateListener = new OnlineStateObserver();

    /**
     * When RecordGuard skips construction, no tracking listener or receiver is registered and the
     * listener sets stay empty.
     */
    public RecordModule() {
        if (RecordGuard.shouldSkip("RecordModule", "constructor", false)) return;
        new ModuleInitializer().init();

        // These internal listeners are added before any outside caller can subscribe, so with
        // insertion-ordered sets they are notified first.
        registerRecordTracking();
        registerErrorTracking();
        registerOrderFinishedReceiver();
        registerUploadTracking();
    }

    /**
     * Has no RecordGuard check. The recorder is bound and given its listeners before anything
     * below calls into it, since resumeUploadTasks would otherwise log and return.
     */
    public void setup() {
        recorder = AudioRecordManager.getInstance();
        recorder.setHostKey("peltelin");
        recorder.setRecordListener(this);
        recorder.setUploadListener(this);
        recorder.setErrorListener(this);
        // The module becomes the recorder's duration listener only when a subscriber already
        // exists. Later subscribers are wired up by addDurationChangeListener.
        if (durationListeners.size() > 0) {
            recorder.setDurationListener(this);
        }

        registerOrderActivityCallbacks();
        TrackUtil.refresh();
        resumeUploadTasks();
        registerOrderStatusReceiver();
        registerRecordActivityCallbacks();
        ChucheManager.getInstance().addOnlineStateListener(onlineStateListener);
        observeNetworkState();
    }

    /**
     * A second start while state is 1, 3, 5 or 7 is ignored. A paused session (state 4 or 8) is
     * not recording, so calling this calls recorder.start() again.
     */
    public void startRecord() {
        if (RecordGuard.shouldSkip("RecordModule", "startRecord")) return;
        if (recorder == null) {
            RecordLogger.log(LOG_PREFIX, "startRecord cancel. (didn't setup yet)");
            return;
        }

        if (isRecording()) {
            RecordLogger.log(LOG_PREFIX, "startRecord cancel. (is recording)");
            return;
        }

        beginRecording();
    }

    private void beginRecording() {
        // State is set before recorder.start(), so isRecording is already true while the start is
        // in progress. The recorder's onStart callback later replaces 1 with 5.
        state = 1;
        TrackUtil.trackStatus(9, "1");
        recorder.start();
    }

    public void stopRecord() {
        if (RecordGuard.shouldSkip("RecordModule", "stopRecord")) {
            return;
        }
        // The state check runs first, so a stop or pause on an idle module logs "no recording"
        // even when setup has not run. A paused session (4 or 8) is still stopped.
        if (!isRecording() && state != 4 && state != 8) {
            RecordLogger.log(LOG_PREFIX, "stopRecord cancel. (no recording)");
            return;
        }

        if (recorder == null) {
            RecordLogger.log(LOG_PREFIX, "stopRecord cancel. (didn't setup yet)");
            return;
        }

        // Setting state 2 before recorder.stop() makes isRecording false at once, so a repeated
        // stop is rejected until a new session starts. onStop later writes 6.
        state = 2;
        TrackUtil.trackStatus(9, "3");
        recorder.stop();
    }

    /**
     * Only a recording state can be paused. After this sets state 4, a second pause logs "no
     * recording", and the tracking call is made only after recorder.pause() returns.
     */
    public void pauseRecord() {
        if (RecordGuard.shouldSkip("RecordModule", "pauseRecord")) return;
        if (!isRecording()) {
            RecordLogger.log(LOG_PREFIX, "pauseRecord cancel. (no recording)");
            return;
        }

        if (recorder == null) {
            RecordLogger.log(LOG_PREFIX, "pauseRecord cancel. (didn't setup yet)");
            return;
        }
        state = 4;
        recorder.pause();
        TrackUtil.trackStatus(9, "7");
    }

    /**
     * Of the eight state values only 1, 3, 5 and 7 count as recording. A skipped guard also
     * reports false, which makes stopRecord and pauseRecord treat the module as idle.
     */
    public boolean isRecording() {
        if (RecordGuard.shouldSkip("RecordModule", "isRecording")) return false;
        boolean isRecording = false;
        if (state == 1
                || state == 5
                || state == 3
                || state == 7) {
            isRecording = true;
        }
        return isRecording;
    }

    public void resumeUploadTasks() {
        if (RecordGuard.shouldSkip("RecordModule", "resumeUploadTasks")) return;
        if (recorder == null) {
            RecordLogger.log(LOG_PREFIX, "resumeUploadTasks cancel. (didn't setup yet)");
            return;
        }

        recorder.resumeUploadTasks();
    }

    public void addRecordListener(RecorderCallbacks.RecordListener listener) {
        if (RecordGuard.shouldSkip("RecordModule", "addRecordListener")) return;
        recordListeners.add(listener);
    }

    public void removeRecordListener(RecorderCallbacks.RecordListener listener) {
        if (RecordGuard.shouldSkip("RecordModule", "removeRecordListener")) return;
        recordListeners.remove(listener);
    }

    public void addErrorListener(RecorderCallbacks.ErrorListener listener) {
        if (RecordGuard.shouldSkip("RecordModule", "addErrorListener")) return;
        errorListeners.add(listener);
    }

    public void removeErrorListener(RecorderCallbacks.ErrorListener listener) {
        if (RecordGuard.shouldSkip("RecordModule", "removeErrorListener")) return;
        errorListeners.remove(listener);
    }

    /**
     * If the recorder is already bound, this module is attached as its duration listener as soon
     * as any subscriber is added. Before setup, setup() does the attaching instead.
     */
    public void addDurationChangeListener(RecorderCallbacks.DurationListener listener) {
        if (RecordGuard.shouldSkip("RecordModule", "addDurationChangeListener")) return;
        durationListeners.add(listener);
        if (durationListeners.size() > 0) {
            if (recorder != null) {
                recorder.setDurationListener(this);
            }
        }
    }

    /**
     * When the last subscriber leaves, the recorder is given a null duration listener so ticks
     * stop, and a later add attaches the module again.
     */
    public void removeDurationChangeListener(RecorderCallbacks.DurationListener listener) {
        if (RecordGuard.shouldSkip("RecordModule", "removeDurationChangeListener")) return;
        durationListeners.remove(listener);
        if (durationListeners.size() == 0) {
            if (recorder != null) {
                recorder.setDurationListener(null);
            }
        }
    }

    public void addUploadListener(AudioUploader.UploadListener listener) {
        if (RecordGuard.shouldSkip("RecordModule", "addUploadListener")) return;
        uploadListeners.add(listener);
    }

    /**
     * Before setup this does nothing and logs nothing. It is called on order changes and when a
     * record activity is created.
     */
    public void sliceAudioFile() {
        if (RecordGuard.shouldSkip("RecordModule", "sliceAudioFile", false)) return;
        if (recorder != null) {
            RecordLogger.log(LOG_PREFIX, "sliceAudioFile");
            recorder.slice();
        }
    }

    /**
     * Recorder callback for a started session. While serving is offline and ChucheManager is
     * available, it stops instead of dispatching. With permission granted and no interruption it
     * sets state 5 and notifies listeners unless the status is silent. Otherwise it marks
     * permission denied, stops and reports errorUnknown.
     */
    @Override
    public void onStart() {
        if (RecordGuard.shouldSkip("RecordModule", "onStart")) return;

        AudioRecordHelper.getInstance().getRecordStatus().reset();

        // 离线时不分发 onStart，并停止录音
        if (!ServingService.getInstance().isOnline() && ChucheManager.getInstance().isAvailable()) {
            RecordLogger.log(LOG_PREFIX, "cancel dispatch onStart. (is offline)");
            // The state here is still the value beginRecording wrote, so stopRecord accepts the
            // stop.
            stopRecord();
            return;
        }

        // 无录音权限时停止录音并通知错误
        if (!AudioRecordHelper.getInstance().getRecordStatus().isInterrupted() && PermissionHelper.getInstance().hasPermission(PermissionHelper.getInstance().getPermissionConfig().getRecordPermission(), false))  {
            // State and markRecording are updated even when the silent branch then skips dispatch,
            // so the tracking listener is not told in that case.
            state = 5;
            AudioRecordHelper.getInstance().getRecordStatus().markRecording();
            RecordLogger.log(LOG_PREFIX, "onStart");
            if (AudioRecordHelper.getInstance().getRecordStatus().isSilent()) {
                return;
            }
            for (RecorderCallbacks.RecordListener listener : recordListeners) {
                listener.onStart();
            }
        } else {
            RecordLogger.log(LOG_PREFIX, "cancel dispatch onStart. (permission denied)");
            AudioRecordHelper.getInstance().getRecordStatus().markPermissionDenied();
            // Trace: beginRecording set 1, so stopRecord moves the state to 2 and calls
            // recorder.stop(). notifyError(-1) then reaches the tracking listener, which marks a
            // record error and sets the error flag when no phone call is active, and tracks event
            // 10 with code "-1" and a null description.
            stopRecord();
            notifyError(errorUnknown);
        }
    }

    /**
     * Same flow as onStart for a resumed session: the offline case stops without logging, success
     * sets state 7 and relays onResume, and a failure marks permission denied, stops and reports
     * errorUnknown.
     */
    @Override
    public void onResume() {
        if (RecordGuard.shouldSkip("RecordModule", "onResume")) return;

        AudioRecordHelper.getInstance().getRecordStatus().reset();

        if (!ServingService.getInstance().isOnline() && ChucheManager.getInstance().isAvailable()) {
            stopRecord();
            return;
        }

        if (!AudioRecordHelper.getInstance().getRecordStatus().isInterrupted() && PermissionHelper.getInstance().hasPermission(PermissionHelper.getInstance().getPermissionConfig().getRecordPermission(), false))  {
            state = 7;
            AudioRecordHelper.getInstance().getRecordStatus().markRecording();
            RecordLogger.log(LOG_PREFIX, "onResume");
            if (AudioRecordHelper.getInstance().getRecordStatus().isSilent()) {
                return;
            }
            for (RecorderCallbacks.RecordListener listener : recordListeners) {
                listener.onResume();
            }
        } else {
            AudioRecordHelper.getInstance().getRecordStatus().markPermissionDenied();
            stopRecord();
            notifyError(errorUnknown);
        }
    }

    @Override
    public void onPause() {
        if (RecordGuard.shouldSkip("RecordModule", "onPause")) return;
        // State 8 is written whatever the status, and stopRecord explicitly accepts 8, so a
        // session paused by the recorder can still be stopped.
        state = 8;
        RecordLogger.log(LOG_PREFIX, "onPause");
        AudioRecordHelper.getInstance().getRecordStatus().reset();
        if (AudioRecordHelper.getInstance().getRecordStatus().isSilent()) {
            return;
        }
        for (RecorderCallbacks.RecordListener listener : recordListeners) {
            listener.onPause();
        }
    }

    @Override
    public void onStop() {
        if (RecordGuard.shouldSkip("RecordModule", "onStop")) return;
        // Restores the initial idle value, so a later startRecord begins a new session.
        state = 6;
        RecordLogger.log(LOG_PREFIX, "onStop");
        AudioRecordHelper.getInstance().getRecordStatus().reset();
        if (AudioRecordHelper.getInstance().getRecordStatus().isSilent()) {
            return;
        }
        for (RecorderCallbacks.RecordListener listener : recordListeners) {
            listener.onStop();
        }
    }

    /**
     * Only reached while the recorder holds this module as its duration listener, which requires
     * at least one subscriber. Silent status suppresses the relay.
     */
    @Override
    public void onTimeTick(int duration) {
        if (RecordGuard.shouldSkip("RecordModule", "onTimeTick")) return;

        if (AudioRecordHelper.getInstance().getRecordStatus().isSilent()) {
            return;
        }

        for (RecorderCallbacks.DurationListener durationListener : durationListeners) {
            durationListener.onTimeTick(duration);
        }
    }

    /**
     * Upload results are relayed without the silent check that record callbacks use, so the
     * internal upload-tracking listener always sees them.
     */
    @Override
    public void onSuccess(RecordResult recordResult) {
        if (RecordGuard.shouldSkip("RecordModule", "onSuccess")) return;
        for (AudioUploader.UploadListener uploadListener : uploadListeners) {
            uploadListener.onSuccess(recordResult);
        }
    }

    @Override
    public void onFail(RecordResult recordResult, int errorCode, Throwable e) {
        if (RecordGuard.shouldSkip("RecordModule", "onFail")) return;
        for (AudioUploader.UploadListener uploadListener : uploadListeners) {
            uploadListener.onFail(recordResult, errorCode, e);
        }
    }

    @Override
    public void onError(int errorCode) {
        if (RecordGuard.shouldSkip("RecordModule", "onError")) return;
        notifyError(errorCode);
    }

    /**
     * Shared by recorder errors and the permission-failure paths in onStart and onResume. It has
     * no guard of its own and relies on its callers' guards.
     */
    private void notifyError(int errorCode) {
        for (RecorderCallbacks.ErrorListener errorListener : errorListeners) {
            errorListener.onError(errorCode);
        }
    }

    /**
     * Sends the recorder a JSON payload with business id, an array of order ids and the fixed host
     * key. A plain order "A" gives orderId ["A"].
     */
    public void updateSpeechDetectParams(OrderInfo currentOrder) {
        if (RecordGuard.shouldSkip("RecordModule", "updateSpeechDetectParams")) return;
        if (recorder == null) {
            RecordLogger.log(LOG_PREFIX, "updateSpeechDetectParams cancel. (didn't setup yet)");
            return;
        }

        if (currentOrder == null) {
            RecordLogger.log(LOG_PREFIX, "updateSpeechDetectParams cancel. (empty currentOrder)");
            return;
        }

        JSONObject payload = new JSONObject();
        try {
            JSONArray orderIds = new JSONArray();
            // For a combined order the array holds the ids returned by getCombinedOrders for the
            // current order's id. If that list is null or empty, the array stays empty and the
            // payload is still sent.
            if (currentOrder.isCombined()) {
                List<OrderInfo> combineOrderInfos = ServingService.getInstance().getOrderService().getCombinedOrders(currentOrder.getOrderId());
                if (combineOrderInfos != null && combineOrderInfos.size() > 0) {
                    for (int i = 0; i < combineOrderInfos.size(); i++)
                        orderIds.put(combineOrderInfos.get(i).getOrderId());
                }
            } else {
                orderIds.put(currentOrder.getOrderId());
            }
            payload.put("bussiness_id", currentOrder.getBusinessId());
            payload.put("orderId", orderIds);
            payload.put("host_key", "peltelin");
            RecordLogger.log("updateSpeechDetectParams orderIds:" + payload.toString());
            recorder.updateSpeechDetectParams(payload);
        } catch (Throwable e) {
        }
    }

    private void registerRecordTracking() {
        // Reports each recorder callback as a status-9 track with its own value. Together with the
        // values sent by startRecord, stopRecord and pauseRecord, this records both the request
        // and the recorder's confirmation.
        addRecordListener(new RecorderCallbacks.RecordListener() {
            @Override
            public void onStart() {
                TrackUtil.trackStatus(9, "2");
            }

            @Override
            public void onResume() {
                TrackUtil.trackStatus(9, "6");
            }

            @Override
            public void onPause() {
                TrackUtil.trackStatus(9, "8");
            }

            @Override
            public void onStop() {
                TrackUtil.trackStatus(9, "4");
            }
        });
    }

    private void registerErrorTracking() {
        addErrorListener(new RecorderCallbacks.ErrorListener() {
            @Override
            public void onError(int errorCode) {
                // Only errorUnknown and the listed codes mark the record status as failed and set
                // the error flag, and only when CallStateReceiver reports no active call. Every
                // code, listed or not, is still tracked as event 10.
                if (errorCode == errorUnknown
                        || errorCode == 15
                        || errorCode == 5
                        || errorCode == 6
                        || errorCode == 7
                        || errorCode == 8) {

                    if (!CallStateReceiver.isInCall()) {
                        AudioRecordHelper.getInstance().getRecordStatus().markRecordError();
                        AudioRecordHelper.getInstance().getErrorState().setErrorFlag(true);
                    }
                }

                // The description is sent only for code 1; every other code is tracked with a null
                // description.
                String errorDesc = 1 == errorCode ? "1" : null;
                TrackUtil.trackEvent(10,
                        String.valueOf(errorCode), errorDesc);
            }
        });
    }

    private void registerUploadTracking() {
        addUploadListener(new AudioUploader.UploadListener() {
            @Override
            public void onSuccess(RecordResult recordResult) {
                TrackUtil.trackUploadSuccess(recordResult);
            }

            @Override
            public void onFail(RecordResult recordResult, int errorCode, Throwable e) {
                TrackUtil.trackUploadFail(recordResult);
            }
        });
    }

    /**
     * 注册监听器
     * 监听行程页面结束的广播
     */
    private void registerOrderFinishedReceiver() {
        // Registered from the constructor, so tracking is refreshed on this broadcast even before
        // setup runs.
        BroadcastUtils.registerSystem(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                TrackUtil.refresh();
            }
        }, "action_order_serving_activity_finished");
    }

    private void registerOrderActivityCallbacks() {
        ContextProviderService.getInstance().getApp().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Clearing the id on every activity creation makes the next status broadcast count
                // as a new order. Its parameters are pushed again without a slice, because the
                // previous id is now null.
                orderId = null;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Leaving an order activity retries pending uploads through the bound recorder.
                if (ActivityService.getInstance().isOrderActivity(activity)) {
                    resumeUploadTasks();
                }
            }
        });
    }

    private void registerOrderStatusReceiver() {
        if (orderStatusReceiver == null) {
            orderStatusReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The decision uses the order service's current order, while trackOrderStatus
                    // reads AudioRecordHelper's current order.
                    OrderInfo order = ServingService.getInstance().getOrderService().getCurrentOrder();
                    RecordLogger.log(LOG_PREFIX,
                            "onReceive ACTION_ORDER_STATUS_CHANGED,  status = " + (order != null ? order.getStatus() : errorUnknown));
                    if (order == null) {
                        RecordLogger.log(LOG_PREFIX, "onReceive ACTION_ORDER_STATUS_CHANGED -> cancel");
                        return;
                    }
                    trackOrderStatus();
                    // Order changes only slice and push parameters while recording is enabled;
                    // tracking runs either way.
                    if (AudioRecordHelper.getInstance().getRecordStatus().isRecordEnabled()) {
                        updateRecordParams(order);
                    }
                }

                /**
                 * 上传订单实时状态
                 */
                private void trackOrderStatus() {
                    OrderInfo currentOrder = AudioRecordHelper.getInstance()
                            .getCurrentOrder();
                    if (currentOrder != null && !TextUtils.isEmpty(currentOrder.getOrderId())) {
                        TrackUtil.trackStatus(5, String.valueOf(currentOrder.isVisible() ? 1 : -1));
                    }
                }

                // Example: orderId is "A" and a broadcast brings "B" while recording. The file is
                // sliced, orderId becomes "B" and B's parameters are pushed. If orderId was null,
                // only the parameters are pushed, and a repeated "B" does nothing.
                private void updateRecordParams(OrderInfo order) {
                    String oid = order.getOrderId();
                    if (!TextUtils.equals(orderId, oid)) {
                        RecordLogger.log(LOG_PREFIX, "updateRecordParams oid = ", oid);
                        if (isRecording() && !TextUtils.isEmpty(orderId)) {
                            sliceAudioFile();
                        }
                        orderId = oid;
                        updateSpeechDetectParams(order);
                    }
                }
            };
        }
        BroadcastUtils.registerSystem(orderStatusReceiver, "action_order_status_changed");
    }

    private void registerRecordActivityCallbacks() {
        ContextProviderService.getInstance().getApp().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Opening a record activity starts a new audio slice. This runs only after setup,
                // so the recorder is bound.
                if (ActivityService.getInstance().isRecordActivity(activity)) {
                    sliceAudioFile();
                }
            }
        });
    }

    private void observeNetworkState() {
        // A false state from DriverInfoService stops recording, and a true state does nothing.
        DriverInfoService.getInstance().addStateListener(enable -> handleOnlineState(enable));
    }

    private void handleOnlineState(boolean isOnline) {
        if (!isOnline) {
            stopRecord();
        }
    }

    /**
     * Ignores the online argument and asks ServingService directly, stopping the recording
     * whenever serving is offline at the time of the callback.
     */
    private class OnlineStateObserver extends OnlineStateServiceProvider.OnlineStateAdapter implements OnlineStateServiceProvider.OnlineStateCallback {

        @Override
        public void onOnlineStateChanged(boolean online, Bundle bundle) {
            if (!ServingService.getInstance().isOnline()) {
                stopRecord();
            }
        }
    }

    public void setSliceListener(SliceListener sliceListener) {
        if (RecordGuard.shouldSkip("RecordModule", "setSliceListener")) return;
        this.sliceListener = sliceListener;
    }

    public SliceListener getSliceListener() {
        return sliceListener;
    }

    /**
     * Implemented by callers to supply a slice duration. The module keeps the instance from
     * setSliceListener and hands it back from getSliceListener.
     */
    public interface SliceListener {
        long getSliceDuration();
    }
}
