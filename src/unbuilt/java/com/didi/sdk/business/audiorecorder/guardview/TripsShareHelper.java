/*
 * Fetches share content for an order and hands it to the share service. shareTrips validates the
 * activity and order id, shows a loading indicator, sends ShareTripRequest, and in its callbacks
 * hides the loading and either shares the returned title, subtitle, URL and picture in the
 * mShareWXFriends slot or shows an error toast. The call handle from send is kept in a static
 * field so cancelShare can cancel it through NetEngine.
 */
package com.didi.sdk.business.audiorecorder.guardview;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DialogService;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.ShareService;
import com.didi.sdk.business.api.ShareServiceProvider;
import com.didi.sdk.business.api.ToastManager;
import com.didi.sdk.business.audiorecorder.ActionGuard;
import com.didi.sdk.business.audiorecorder.R;
import com.didi.sdk.business.audiorecorder.guardview.api.NDriverShareResponse;
import com.didi.sdk.business.audiorecorder.guardview.api.ShareTripRequest;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetEngine;
import com.didi.sdk.tools.utils.ActivityUtils;

public final class TripsShareHelper {
    /**
     * Handle of the most recent request; each new shareTrips overwrites it, so cancelShare only
     * reaches the latest one.
     */
    private static Object shareCall;

    public static void shareTrips(Activity activity, String orderId) {
        if (ActionGuard.isBlocked("ShareTrips", "shareTrips")) {
            return;
        }
        if (ActivityUtils.isInvalid(activity)) {
            return;
        }
        // Without an order id a message dialog is shown and no request is sent.
        if (TextUtils.isEmpty(orderId)) {
            DialogService.getInstance().showDialog(activity, new DialogServiceProvider.DialogInfo.Builder()
                    .setMessage(activity.getResources().getString(R.string.msg_trips_share_before_order))
                    .build());
            return;
        }
        // Both callbacks hide this loading indicator, but only while the activity is still valid.
        DialogService.getInstance().showLoading(activity);

        shareCall = new ShareTripRequest().send(orderId, new NetCallback<NDriverShareResponse>() {
            @Override
            public void onSuccess(String s, NDriverShareResponse shareResponse) {
                // An invalid activity at response time ends handling without hiding the loading or
                // sharing.
                if (ActivityUtils.isInvalid(activity)) {
                    return;
                }
                DialogService.getInstance().hideLoading(activity);
                // A null response, or a success without data, shows the generic network error.
                if (shareResponse == null || (shareResponse.errno == 0 && shareResponse.data == null)) {
                    ToastManager.getInstance().showToast(R.string.driver_sdk_local_err_network);
                    return;
                }

                // A non-zero errno skips this branch even when data is present. Subtitle maps to
                // share_content and picture to share_icon_url.
                if (shareResponse.errno == 0) {
                    ShareServiceProvider.ShareModel info = new ShareServiceProvider.ShareModel();
                    ShareServiceProvider.ShareModel.WXModel wxmodel = new ShareServiceProvider.ShareModel.WXModel();
                    wxmodel.share_title = shareResponse.data.share_title;
                    wxmodel.share_content = shareResponse.data.share_subtitle;
                    wxmodel.share_url = shareResponse.data.share_url;
                    wxmodel.share_icon_url = shareResponse.data.share_picture;
                    info.mShareWXFriends = wxmodel;
                    // The cast requires the caller to have passed a FragmentActivity; any other
                    // Activity throws ClassCastException here.
                    ShareService.getInstance().share((FragmentActivity)activity, info, null);
                } else {
                    // The server's errmsg is preferred; an empty one falls back to the generic
                    // network error string.
                    if (!TextUtils.isEmpty(shareResponse.errmsg)) {
                        ToastManager.getInstance().showToast(shareResponse.errmsg);
                    } else {
                        ToastManager.getInstance().showToast(activity.getString(R.string.driver_sdk_local_err_network));
                    }
                }
            }

            @Override
            public void onFailure(String s, BaseNetResponse baseNetResponse) {
                if (ActivityUtils.isInvalid(activity)) {
                    return;
                }
                DialogService.getInstance().hideLoading(activity);
                // Every transport failure shows the same generic network error, whatever the
                // response holds.
                ToastManager.getInstance().showToast(R.string.driver_sdk_local_err_network);
            }
        });
    }

    public static void cancelShare() {
        if (ActionGuard.isBlocked("ShareTrips", "cancelShare")) {
            return;
        }

        NetEngine.getInstance().cancel(shareCall);
    }
}
