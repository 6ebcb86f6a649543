/*
 * Both setState and refresh go through send, which asks for the callback on the main thread. On a
 * good answer the server's status becomes the cached flag and is passed to
 * OnlineStateService.dispatchState, which tells the listeners. Any other answer keeps the old
 * state and toasts the server's message.
 */
package com.didi.sdk.business.carstatus;

import com.didi.sdk.business.api.OnlineStateService;
import com.didi.sdk.business.api.OnlineStateServiceProvider;
import com.didi.sdk.business.api.ToastManager;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetEngine;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.google.gson.annotations.SerializedName;

/**
 * The driver's online state as the server keeps it: dSetOnlineStatus sets it, dGetOnlineStatus
 * reads it; the state the server answers is kept and told to OnlineStateService's listeners.
 */
@ServiceProvider(OnlineStateServiceProvider.class)
public class OnlineStateProviderImpl implements OnlineStateServiceProvider {

    /**
     * Written by the network callback and read by isOnline on any thread, hence volatile; false
     * until the first good answer.
     */
    private volatile boolean online;

    public static class OnlineStatusResponse extends BaseNetResponse {
        public Data data;

        public static class Data {
            @SerializedName("online_status")
            public int onlineStatus;
        }
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public void setState(OnlineStateServiceProviderState state) {
        // Sends 1 for ONLINE and 0 for OFFLINE. The local flag changes only when the server
        // answers, and bySet marks that dispatch as following a setState.
        send(new NetRequest.Builder().path("dSetOnlineStatus/index").method(NetRequestType.POST)
                .addParam("online_status", state == OnlineStateServiceProviderState.ONLINE ? 1 : 0), true);
    }

    @Override
    public void refresh() {
        send(new NetRequest.Builder().path("dGetOnlineStatus/index"), false);
    }

    private void send(NetRequest.Builder request, boolean bySet) {
        NetEngine.getInstance().send(request.threadType(ThreadType.MAIN).build(), new NetRequestCallback<OnlineStatusResponse>() {
            @Override
            public void onSuccess(String id, OnlineStatusResponse response) {
                // A missing body, a non-zero errno or missing data counts as failure; a null
                // response becomes an empty BaseNetResponse so onFailure can read errmsg.
                if (response == null || response.errno != 0 || response.data == null) {
                    onFailure(id, response != null ? response : new BaseNetResponse());
                    return;
                }
                // fromValue maps 1 to online; 0 or an unknown status such as 2 gives false.
                online = OnlineStateServiceProviderState.fromValue(response.data.onlineStatus) == OnlineStateServiceProviderState.ONLINE;
                OnlineStateService.getInstance().dispatchState(online, bySet);
            }

            @Override
            public void onFailure(String id, BaseNetResponse response) {
                // ToastManager drops a null or empty errmsg, so a failure with no message shows
                // nothing.
                ToastManager.getInstance().show(response.errmsg);
            }
        });
    }
}
