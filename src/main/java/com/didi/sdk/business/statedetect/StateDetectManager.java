/*
 * Runs four checks into a fresh StateDetectResult held as the current one: network, notifications
 * and login are read at once, while the account check waits on a server request guarded by a
 * 10-second timeout. refresh() cancels the previous request and timeout, builds the items,
 * broadcasts begin, then sends the request. Its answer reaches finish(), which ignores answers for
 * a result no longer current, sets the account item and summary, and broadcasts result. If the
 * timeout fires first, it cancels the request and broadcasts timeout.
 */
package com.didi.sdk.business.statedetect;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.statedetect.model.StateDetectResult;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetEngine;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.tools.NotificationUtils;
import com.didi.sdk.tools.utils.NetworkUtils;

/**
 * Runs the driver-state checks: the network, notifications, the login, and the driver's account
 * as the server sees it. It reports with the local broadcasts "ride.intent.action.detect.begin",
 * ".result" once every check has answered, or ".timeout" when the server does not answer in time.
 */
public class StateDetectManager {

    public static final String API_DETECT = "driver/state/detect";
    static final long TIMEOUT_MS = 10_000;

    private static final StateDetectManager INSTANCE = new StateDetectManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private StateDetectResult result = new StateDetectResult();
    /**
     * Key from NetEngine.send() for the current account request; cancel() ignores null, so the
     * first refresh() needs no check.
     */
    private Object request;
    private Runnable timeout;

    public static StateDetectManager getInstance() {
        return INSTANCE;
    }

    public StateDetectResult getResult() {
        return result;
    }

    public StateDetectResult fetchResult() {
        return result;
    }

    /** The result with the checks that did not answer marked failed. */
    public StateDetectResult fetchTimeoutResult() {
        // Changes the current result in place, so anyone already holding it or its items sees the
        // errors.
        for (StateDetectResult.SubItem item : result.mData.mSubItems) {
            if (item.mStatus == StateDetectResult.STATUS_CHECKING) {
                item.mStatus = StateDetectResult.STATUS_ERROR;
            }
        }
        result.mData.mStatus = StateDetectResult.STATUS_ERROR;
        result.mData.mSummary = context().getString(R.string.state_detect_summary_timeout);
        return result;
    }

    /** Starts the checks again. */
    public void refresh() {
        NetEngine.getInstance().cancel(request);
        // On the first run timeout is null, and removeCallbacks() then removes nothing.
        main.removeCallbacks(timeout);
        Context context = context();
        final StateDetectResult detect = new StateDetectResult();
        // Set as current before any answer can arrive, so finish() can tell this run's answers
        // from an older run's by identity.
        result = detect;
        StateDetectResult.SubItem network = add(detect, R.string.state_detect_item_network);
        StateDetectResult.SubItem notification = add(detect, R.string.state_detect_item_notification);
        StateDetectResult.SubItem login = add(detect, R.string.state_detect_item_login);
        final StateDetectResult.SubItem account = add(detect, R.string.state_detect_item_account);
        send("ride.intent.action.detect.begin");

        // Each local check maps through status(): true gives STATUS_NORMAL (0), false gives
        // STATUS_ERROR (1); a network type of "NONE" counts as offline.
        network.mStatus = status(!"NONE".equals(NetworkUtils.getNetworkType(context)));
        notification.mStatus = status(NotificationUtils.isNotificationEnabled());
        login.mStatus = status(DriverInfoService.getInstance().isLoggedIn());
        // Fires after 10 s unless finish() removes it first; it cancels the request, whose
        // cancelled call NetEngine does not report, and leaves the account item checking for
        // fetchTimeoutResult() to mark.
        timeout = () -> {
            NetEngine.getInstance().cancel(request);
            send("ride.intent.action.detect.timeout");
        };
        main.postDelayed(timeout, TIMEOUT_MS);
        request = NetEngine.getInstance().send(new NetRequest.Builder().path(API_DETECT)
                .addParam("uid", DriverInfoService.getInstance().getUid()).build(),
                new NetRequestCallback<BaseNetResponse>() {
                    @Override
                    public void onSuccess(String id, BaseNetResponse response) {
                        // The account passes only when an answer arrived with errno 0; a 2xx
                        // answer with another errno fails it.
                        finish(detect, account, response != null && response.errno == 0);
                    }

                    @Override
                    public void onFailure(String id, BaseNetResponse response) {
                        finish(detect, account, false);
                    }
                });
    }

    private void finish(StateDetectResult detect, StateDetectResult.SubItem account, boolean accountOk) {
        // An answer from a run that refresh() has since replaced is ignored, so it cannot
        // overwrite the new result or broadcast.
        if (detect != result) {
            return;
        }
        main.removeCallbacks(timeout);
        account.mStatus = status(accountOk);
        boolean normal = true;
        // Any failed item makes the whole result an error. Example: network up, notifications off,
        // login and account fine → normal is false, mStatus is STATUS_ERROR, and the summary is
        // the error one.
        for (StateDetectResult.SubItem item : detect.mData.mSubItems) {
            normal &= item.mStatus == StateDetectResult.STATUS_NORMAL;
        }
        detect.mData.mStatus = status(normal);
        detect.mData.mSummary = context().getString(normal ? R.string.state_detect_summary_normal : R.string.state_detect_summary_error);
        send("ride.intent.action.detect.result");
    }

    private static StateDetectResult.SubItem add(StateDetectResult detect, int nameRes) {
        StateDetectResult.SubItem item = new StateDetectResult.SubItem(context().getString(nameRes));
        detect.mData.mSubItems.add(item);
        return item;
    }

    private static int status(boolean ok) {
        return ok ? StateDetectResult.STATUS_NORMAL : StateDetectResult.STATUS_ERROR;
    }

    private static Context context() {
        return ContextProviderService.getInstance().getAppContext();
    }

    private static void send(String action) {
        LocalBroadcastManager.getInstance(context()).sendBroadcast(new Intent(action));
    }
}
