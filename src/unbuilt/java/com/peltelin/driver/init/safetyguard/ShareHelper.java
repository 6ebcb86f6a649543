/*
 * Fetches share content for an order and opens the share service with it as a WeChat-friends
 * model. An unavailable activity returns at once, and an empty orderInfo shows an explanatory
 * dialog instead of sending. Otherwise a loading indicator is shown and a ShareRequest is sent.
 * Its handle is kept in pendingRequest so cancel() can abort it through NetEngine. Both callbacks
 * bail out if the activity is gone; otherwise they dismiss the loading and show either the share
 * sheet or a toast.
 */
package com.peltelin.driver.init.safetyguard;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DialogService;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.ShareService;
import com.didi.sdk.business.api.ShareServiceProvider;
import com.didi.sdk.business.api.ToastManager;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetEngine;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.peltelin.driver.R;
import com.peltelin.driver.init.safetyguard.api.NDriverShareResponse;
import com.peltelin.driver.init.safetyguard.api.ShareRequest;

public final class ShareHelper {
    /**
     * Holds the handle from the latest send. Each share call overwrites it, so cancel reaches only
     * the most recent request.
     */
    private static Object pendingRequest;

    public static void share(final Activity activity, final String orderInfo) {
        if (ActivityUtils.isActivityUnavailable(activity)) {
            return;
        }
        if (TextUtils.isEmpty(orderInfo)) {
            DialogService.getInstance().showDialog(activity,
                    new DialogServiceProvider.DialogInfo.Builder().setMessage(
                            activity.getResources().getString(R.string.msg_trips_share_before_order))
                            .build());
            return;
        }
        // Shown before sending. Each callback dismisses it unless the activity has become
        // unavailable first.
        DialogService.getInstance().showLoading(activity);
        ShareRequest req = new ShareRequest();
        pendingRequest = req.send(orderInfo, new NetCallback<NDriverShareResponse>() {
            @Override
            public void onSuccess(String url, NDriverShareResponse data) {
                // When the activity is gone, the callback returns without dismissing the loading
                // or showing anything.
                if (ActivityUtils.isActivityUnavailable(activity)) {
                    return;
                }
                DialogService.getInstance().dismissLoading(activity);
                // An empty body, or a success without data, shows the network error text.
                if (data == null || (data.errno == 0 && data.data == null)) {
                    ToastManager.getInstance().showToast(R.string.driver_sdk_local_err_network);
                    return;
                }
                // Maps the response onto the WeChat-friends model: share_subtitle becomes the
                // content and share_picture the icon url.
                if (data.errno == 0) {
                    ShareServiceProvider.ShareModel mShareModel = new ShareServiceProvider.ShareModel();
                    mShareModel.mShareWXFriends = new ShareServiceProvider.ShareModel.WXModel();
                    mShareModel.mShareWXFriends.share_title = data.data.share_title;
                    mShareModel.mShareWXFriends.share_content = data.data.share_subtitle;
                    mShareModel.mShareWXFriends.share_url = data.data.share_url;
                    mShareModel.mShareWXFriends.share_icon_url = data.data.share_picture;
                    // Needs a FragmentActivity. No result callback is passed.
                    ShareService.getInstance().share((FragmentActivity) activity, mShareModel, null);
                } else {
                    // A nonzero errno shows the server's errmsg, or the network error text when
                    // errmsg is empty.
                    ToastManager.getInstance().showToast(
                            !TextUtils.isEmpty(data.errmsg) ? data.errmsg
                                    : activity.getString(R.string.driver_sdk_local_err_network));
                }
            }

            @Override
            public void onFail(String url, BaseNetResponse response) {
                if (ActivityUtils.isActivityUnavailable(activity)) {
                    return;
                }
                DialogService.getInstance().dismissLoading(activity);
                ToastManager.getInstance().showToast(R.string.driver_sdk_local_err_network);
            }
        });
    }

    /**
     * Aborts the request from the most recent share call through NetEngine.
     */
    public static void cancel() {
        NetEngine.getInstance().cancel(pendingRequest);
    }
}
