/*
 * Sends the driver's online-status query and update as network requests, running each request
 * build on a worker through ThreadUtils.execute. An update carries the status, an event type
 * derived from the event code or event source, and a mic flag. The mic flag is read on the calling
 * thread before the hop to the worker.
 */
package com.didi.sdk.business.carstatus;

import com.didi.sdk.business.api.OnlineStateServiceProvider;
import com.didi.sdk.business.api.FeatureSwitch;
import com.didi.sdk.business.api.PermissionHelper;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorderApi;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetEngine;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.tools.utils.ThreadUtils;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

class OnlineStatusRequester {

    /**
     * Passed to NetRequest.Builder.threadType on every request built here. It is MAIN when the
     * public constructor is used.
     */
    private final ThreadType threadType;

    public OnlineStatusRequester() {
        this(ThreadType.MAIN);
    }

    OnlineStatusRequester(ThreadType threadType) {
        this.threadType = threadType;
    }

    public void queryOnlineStatus(
            NetCallback<OnlineStateServiceProvider.GetOnlineStatusResponse> callback) {
        queryOnlineStatusAsync(callback);
    }

    public void setOnlineStatus(
            @OnlineStatusDefs.OnlineStatus int onlineStatus,
            @OnlineStatusDefs.EventType int eventType,
            boolean checkMicPermission,
            @OnlineStateServiceProvider.EventSource int eventSource,
            @OnlineStateServiceProvider.EventCode int eventCode,
            boolean cancelable,
            NetCallback<OnlineStateServiceProvider.SetOnlineStatusResponse> callback
    ) {
        // The event type sent is not passed in here. setOnlineStatusAsync derives it from
        // eventSource and eventCode.
        setOnlineStatusAsync(onlineStatus, eventSource, eventCode, callback);
    }

    private void doQueryOnlineStatus(
            NetCallback callback
    ) {
        NetEngine.getInstance().execute(
                new NetRequest.Builder()
                        .path("dGetOnlineStatus/index")
                        .threadType(threadType)
                        .build(),
                callback
        );
    }

    private void queryOnlineStatusAsync(
            NetCallback<OnlineStateServiceProvider.GetOnlineStatusResponse> callback) {
        // The request is built and executed on a worker, so the caller returns before it is sent.
        ThreadUtils.execute(() -> doQueryOnlineStatus(callback));
    }

    private void setOnlineStatusAsync(
            @OnlineStatusDefs.OnlineStatus final int onlineStatus,
            @OnlineStateServiceProvider.EventSource final int eventSource,
            @OnlineStateServiceProvider.EventCode final int eventCode,
            NetCallback<OnlineStateServiceProvider.SetOnlineStatusResponse> callback) {
        final int eventType;
        // A nonzero event code is sent unchanged as the event type, and only code 0 falls back to
        // the source mapping. Example: code 0 with source 3 gives 97, code 12 with source 3 gives
        // 12, and code 0 with source 7 gives 99.
        if (eventCode != 0) {
            eventType = eventCode;
        } else {
            // 未指定事件码时，按事件来源映射事件类型
            switch (eventSource) {
                case 1:
                    eventType = 95;
                    break;
                case 2:
                    eventType = 96;
                    break;
                case 3:
                    eventType = 97;
                    break;
                case 4:
                    eventType = 98;
                    break;
                default:
                    eventType = 99;
                    break;
            }
        }

        final boolean micOn;
        // With the audio-recorder switch on, the flag is whether recording is active. Otherwise it
        // is whether the mic permission is granted. Either way it is fixed before the worker task
        // is queued.
        if (FeatureSwitch.getInstance().isAudioRecorderEnabled()) {
            micOn = AudioRecorderApi.getInstance().isRecording();
        } else {
            micOn = PermissionHelper.getInstance().getMicPermission().isGranted();
        }

        ThreadUtils.execute(() -> doSetOnlineStatus(onlineStatus, eventType, micOn, callback));
    }

    private void doSetOnlineStatus(int onlineStatus, int eventType, boolean micOn,
            NetCallback callback) {
        NetRequest.Builder builder = (new NetRequest.Builder())
                .path("dSetOnlineStatus/index")
                .param("online_status", onlineStatus)
                .param("event_type", eventType)
                .param("mic_status", micOn ? 1 : 0)
                .threadType(threadType);
        NetEngine.getInstance().execute(builder.build(), callback);
    }
}
