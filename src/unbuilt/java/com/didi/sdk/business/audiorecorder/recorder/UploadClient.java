/*
 * Uploads a recording as a single POST_FILE request through NetEngine and adds each map entry as a
 * request parameter. Failed requests are not retried, and results arrive on a worker thread. On
 * success the parsed UploadResponse goes to the caller's callback; on failure onFailure is called
 * without the response details.
 */
package com.didi.sdk.business.audiorecorder.recorder;

import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetEngine;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

/**
 * 上传录音的实现
 */
public class UploadClient implements com.didi.sdk.audiorecorder.net.AudioUploader {

    @Override
    public void upload(String url, Map<String, Object> map, final UploadCallback listener) {
        NetRequest.Builder builder = new NetRequest.Builder()
                .url(url)
                .requestType(NetRequestType.POST_FILE)
                .retry(false)
                .callbackThread(ThreadType.WORKER);
        // A null or empty map sends a request that carries only the url.
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                builder.param(entry.getKey(), entry.getValue());
            }
        }
        NetEngine.getInstance().send(
                builder.build(), new NetCallback<UploadResponse>() {
                    @Override
                    public void onSuccess(String id, UploadResponse response) {
                        // The listener is optional; with null the result is dropped.
                        if (listener != null) {
                            listener.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(String id, BaseNetResponse response) {
                        // The BaseNetResponse is not passed on, so the caller gets no failure
                        // details.
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                });
    }

}
