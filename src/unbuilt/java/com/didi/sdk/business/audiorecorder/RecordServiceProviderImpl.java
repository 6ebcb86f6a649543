/*
 * Exposes the audio-recording features through the RecordServiceProvider interface, mostly by
 * forwarding to the AudioRecordHelper singleton. Each overridden method first asks
 * FlagChecker.isBlocked with a class tag and a method key; when that reports true, the call
 * returns null or false, or does nothing. Three nested classes carry the work: EventReporterImpl
 * forwards tracking calls to TrackUtil, ActivityControllerImpl attaches and detaches the guard
 * icon on an Activity, and RecorderDelegate drives start, pause and stop and fans recorder state
 * and error callbacks out to registered listeners. The delegate is registered with the recorder
 * only while it holds at least one listener of the matching kind.
 */
package com.didi.sdk.business.audiorecorder;

import android.app.Activity;

import com.didi.sdk.audiorecorder.helper.recorder.RecorderCallbacks;
import com.didi.sdk.business.api.BusinessLogger;
import com.didi.sdk.business.api.RecordServiceProvider;
import com.didi.sdk.business.api.serving.order.ServingOrder;
import com.didi.sdk.business.audiorecorder.guardview.GuardIcon;
import com.didi.sdk.business.audiorecorder.guardview.GuardViewUtil;
import com.didi.sdk.business.audiorecorder.utils.TrackUtil;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 录音提供者
 *
 */
@ServiceProvider(RecordServiceProvider.class)
public class RecordServiceProviderImpl implements RecordServiceProvider {
    /**
     * Used only by setHost; the other methods fetch the singleton again through
     * AudioRecordHelper.getInstance() on each call.
     */
    private final AudioRecordHelper helper;
    private final ServingApi servingApi;
    private final EventReporter eventReporter;
    private final ActivityController activityController;

    /**
     * The three helper objects are built once per provider, so each getter below hands every
     * caller the same instance rather than a fresh one.
     */
    public RecordServiceProviderImpl() {
        this.helper = AudioRecordHelper.getInstance();
        this.servingApi = new RecorderDelegate();
        this.eventReporter = new EventReporterImpl();
        this.activityController = new ActivityControllerImpl();
    }

    @Override
    public void setHost(HostInfo hostInfo) {
        helper.setHost(hostInfo);
    }

    /**
     * Returns the shared RecorderDelegate, so all callers add to one listener set; callers must
     * handle null, which comes back whenever this key is blocked.
     */
    @Override
    public ServingApi getServing() {
        if (FlagChecker.isBlocked("RecordServiceProviderImpl", "getRecorder")) {
            return null;
        }
        return servingApi;
    }

    @Override
    public AudioRecordConfig getConfig() {
        return AudioRecordHelper.getInstance().getConfig();
    }

    /**
     * Null when blocked, so callers must check before using the controller.
     */
    @Override
    public RecordController getRecordController() {
        if (FlagChecker.isBlocked("RecordServiceProviderImpl", "getLocalSettings", false)) {
            return null;
        }
        return AudioRecordHelper.getInstance().getRecordController();
    }

    @Override
    public EventReporter getEventReporter() {
        if (FlagChecker.isBlocked("RecordServiceProviderImpl", "getTracker")) {
            return null;
        }
        return eventReporter;
    }

    @Override
    public ActivityController getActivityController() {
        if (FlagChecker.isBlocked("RecordServiceProviderImpl", "getGuardIcon")) {
            return null;
        }
        return activityController;
    }

    /**
     * Returns the helper's latest order, or null when the key is blocked.
     */
    @Override
    public ServingOrder getServingApi() {
        if (FlagChecker.isBlocked("RecordServiceProviderImpl", "getLatestOrder")) {
            return null;
        }
        return AudioRecordHelper.getInstance().getLatestOrder();
    }

    /**
     * Reports the helper's isLatestOrderRecordEnable result, and false when blocked, so a blocked
     * key reads the same as recording being off.
     */
    @Override
    public boolean isRecording() {
        if (FlagChecker.isBlocked("RecordServiceProviderImpl","isLatestOrderRecordEnable")) {
            return false;
        }
        return AudioRecordHelper.getInstance().isLatestOrderRecordEnable();
    }

    /**
     * Stops a running session: cancel is issued, then release, and both are skipped when isRunning
     * is false, so an idle controller is left untouched.
     */
    @Override
    public void release() {
        if (FlagChecker.isBlocked("RecordServiceProviderImpl", "judgeProtocolFlagAndStartOff")) {
            return;
        }
        BusinessLogger.getInstance().info("confirm Acme protocol, auto start off.");

        RecordController rc = AudioRecordHelper.getInstance().getRecordController();
        if (rc.isRunning()) {
            rc.cancel();
            rc.release();
        }
    }

    @Override
    public void shareTrip(Activity activity, String evaluateId) {
        if (FlagChecker.isBlocked("RecordServiceProviderImpl", "shareTrip")) {
            return;
        }
        GuardViewUtil.shareTrip(activity, evaluateId);
    }

    /**
     * Each of the four overloads has its own key, so any one of them can be blocked without
     * affecting the others.
     */
    private static class EventReporterImpl implements EventReporter {
        @Override
        public void track(int eventId) {
            if (FlagChecker.isBlocked("RecordServiceProviderImpl:DriverTracker", "trackRecordEvent1")) {
                return;
            }
            TrackUtil.track(eventId);
        }

        @Override
        public void track(int eventId, String error) {
            if (FlagChecker.isBlocked("RecordServiceProviderImpl:DriverTracker", "trackRecordEvent2")) {
                return;
            }
            TrackUtil.track(eventId, error);
        }

        @Override
        public void track(int eventId, String key, String value) {
            if (FlagChecker.isBlocked("RecordServiceProviderImpl:DriverTracker", "trackRecordEvent3")) {
                return;
            }
            TrackUtil.track(eventId, key, value);
        }

        @Override
        public void track(int eventId, String key, String value, String otherParams) {
            if (FlagChecker.isBlocked("RecordServiceProviderImpl:DriverTracker", "trackRecordEvent4")) {
                return;
            }
            TrackUtil.track(eventId, key, value, otherParams);
        }
    }

    /**
     * Each method looks up the guard icon at call time and does nothing when the helper has none,
     * so calls made before an icon exists are silently dropped.
     */
    private static class ActivityControllerImpl implements ActivityController {
        @Override
        public void attach(Activity activity) {
            if (FlagChecker.isBlocked("RecordServiceProviderImpl:DriverGuardIcon", "attach1")) {
                return;
            }
            GuardIcon guardIcon = AudioRecordHelper.getInstance().getGuardIcon();
            if (guardIcon != null) {
                guardIcon.attachGuardIcon(activity);
            }
        }

        @Override
        public void attach(Activity activity, GuardIconLocUpdateCallback callback) {
            if (FlagChecker.isBlocked("RecordServiceProviderImpl:DriverGuardIcon", "attach2")) {
                return;
            }
            GuardIcon guardIcon = AudioRecordHelper.getInstance().getGuardIcon();
            if (guardIcon != null) {
                guardIcon.attachGuardIcon(activity, callback);
            }
        }

        /**
         * Detaching goes through the same null check, so a later detach is harmless if the icon
         * was never attached.
         */
        @Override
        public void onDestroy(Activity activity) {
            if (FlagChecker.isBlocked("RecordServiceProviderImpl:DriverGuardIcon", "detach")) {
                return;
            }
            GuardIcon guardIcon = AudioRecordHelper.getInstance().getGuardIcon();
            if (guardIcon != null) {
                guardIcon.detachGuardIcon(activity);
            }
        }
    }

    /**
     * Plays two roles: callers use it as the ServingApi, and the recorder calls back into it as a
     * state and error callback, which it relays to the listeners it holds.
     */
    private static class RecorderDelegate implements RecorderCallbacks.RecordStateCallback,
            RecorderCallbacks.RecordErrorCallback, ServingApi {
        /**
         * Backed by ConcurrentHashMap so the callback loops below can iterate while other threads
         * add or remove listeners without a ConcurrentModificationException; iteration order is
         * not registration order, and adding the same listener twice keeps one entry.
         */
        private Set<StateListener> recordListeners = Collections.newSetFromMap(new ConcurrentHashMap<StateListener, Boolean>());
        private Set<ErrorListener> errorListeners = Collections.newSetFromMap(new ConcurrentHashMap<ErrorListener, Boolean>());

        @Override
        public boolean isRecording() {
            if (FlagChecker.isBlocked("RecordServiceProviderImpl:DriverRecorder", "isRecording")) {
                return false;
            }
            return AudioRecordHelper.getInstance().isRecording();
        }

        @Override
        public void startRecord() {
            if (FlagChecker.isBlocked("RecordServiceProviderImpl:DriverRecorder", "startRecord")) {
                return;
            }
            AudioRecordHelper.getInstance().startRecord();
        }

        @Override
        public void pauseRecord() {
            if (FlagChecker.isBlocked("RecordServiceProviderImpl:DriverRecorder", "pauseRecord")) {
                return;
            }
            AudioRecordHelper.getInstance().pauseRecord();
        }

        @Override
        public void stopRecord() {
            if (FlagChecker.isBlocked("RecordServiceProviderImpl:DriverRecorder", "stopRecord")) {
                return;
            }
            AudioRecordHelper.getInstance().stopRecord();
        }

        /**
         * Synchronized so the empty check, the add and the recorder registration happen as one
         * step. Example: A registers first, first is true and the delegate registers itself once;
         * B then finds the set non-empty and only joins it. Registering A again also skips the
         * recorder call.
         */
        @Override
        public synchronized void registerRecordListener(StateListener listener) {
            if (FlagChecker.isBlocked("RecordServiceProviderImpl:DriverRecorder", "registerRecordListener")) {
                return;
            }
            boolean first = recordListeners.isEmpty();
            recordListeners.add(listener);
            if (first) {
                AudioRecordHelper.getInstance().getRecorder().registerStateCallback(this);
            }
        }

        /**
         * The recorder callback is dropped once the set becomes empty; if the set was already
         * empty, for example when removing a listener never added, unregisterStateCallback is
         * still called.
         */
        @Override
        public synchronized void unregisterRecordListener(StateListener listener) {
            if (FlagChecker.isBlocked("RecordServiceProviderImpl:DriverRecorder", "unregisterRecordListener")) {
                return;
            }
            recordListeners.remove(listener);
            boolean last = recordListeners.isEmpty();
            if (last) {
                AudioRecordHelper.getInstance().getRecorder().unregisterStateCallback(this);
            }
        }

        /**
         * Same first-listener rule as for state listeners, applied to the separate error set and
         * error callback.
         */
        @Override
        public synchronized void registerErrorListener(ErrorListener listener) {
            if (FlagChecker.isBlocked("RecordServiceProviderImpl:DriverRecorder", "registerErrorListener")) {
                return;
            }
            boolean first = errorListeners.isEmpty();
            errorListeners.add(listener);
            if (first) {
                AudioRecordHelper.getInstance().getRecorder().registerErrorCallback(this);
            }
        }

        /**
         * Mirrors unregisterRecordListener: the error callback is removed whenever the set ends up
         * empty after the remove.
         */
        @Override
        public synchronized void unregisterErrorListener(ErrorListener listener) {
            if (FlagChecker.isBlocked("RecordServiceProviderImpl:DriverRecorder", "unregisterErrorListener")) {
                return;
            }
            errorListeners.remove(listener);
            boolean last = errorListeners.isEmpty();
            if (last) AudioRecordHelper.getInstance().getRecorder().unregisterErrorCallback(this);
        }

        /**
         * The callback methods are not synchronized and rely on the concurrent set for safe
         * iteration; a listener that throws stops the loop, so later listeners miss the event.
         */
        @Override
        public void onStart() {
            if (FlagChecker.isBlocked("RecordServiceProviderImpl:DriverRecorder", "onStart")) {
                return;
            }
            for (StateListener listener : recordListeners) {
                listener.onStart();
            }
        }

        @Override
        public void onResume() {
            if (FlagChecker.isBlocked("RecordServiceProviderImpl:DriverRecorder", "onResume")) {
                return;
            }
            for (StateListener listener : recordListeners) {
                listener.onResume();
            }
        }

        @Override
        public void onPause() {
            if (FlagChecker.isBlocked("RecordServiceProviderImpl:DriverRecorder", "onPause")) {
                return;
            }
            for (StateListener listener : recordListeners) {
                listener.onPause();
            }
        }

        @Override
        public void onStop() {
            if (FlagChecker.isBlocked("RecordServiceProviderImpl:DriverRecorder", "onStop")) {
                return;
            }
            for (StateListener listener : recordListeners) {
                listener.onStop();
            }
        }

        /**
         * The recorder's error code is passed to every error listener unchanged.
         */
        @Override
        public void onError(int code) {
            if (FlagChecker.isBlocked("RecordServiceProviderImpl:DriverRecorder", "onError")) {
                return;
            }
            for (ErrorListener errorListener : errorListeners) {
                errorListener.onError(code);
            }
        }
    }

}
