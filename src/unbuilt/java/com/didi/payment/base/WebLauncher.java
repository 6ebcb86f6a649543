/*
 * Turns page-open requests into RouterParams and hands them to the router returned by
 * WebRouter.get(). The Object-based open checks that the caller is an Activity or Fragment, then
 * sends a TYPE_DEFAULT request with autoOpen set. The four WebParams methods each pass their own
 * TYPE_ constant to dispatch, which copies the WebParams fields across. Invalid input or a null
 * router makes any call return without doing anything.
 */
package com.didi.payment.base;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.didi.payment.base.router.WebRouter;

public class WebLauncher {

    public static void open(Object from, String url, String backUrl) {
        if (!canOpen(from, url)) {
            return;
        }
        // The router is looked up only after validation passes; if it is null, the request is
        // dropped with no error.
        WebRouter.IWebRouter iWebRouter = WebRouter.get();
        if (iWebRouter == null) {
            return;
        }
        RouterParams params = new RouterParams();
        params.type = RouterParams.TYPE_DEFAULT;
        // Exactly one of these two is non-null, because canOpen accepted only an Activity or a
        // Fragment.
        params.activity = toActivity(from);
        params.fragment = toFragment(from);
        params.url = url;
        params.backUrl = backUrl;
        params.autoOpen = true;
        iWebRouter.open(params);
    }

    public static void open(WebParams webParams) {
        dispatch(RouterParams.TYPE_OPEN, webParams);
    }

    public static void openWithPost(WebParams webParams) {
        dispatch(RouterParams.TYPE_POST, webParams);
    }

    public static void openWithReplace(WebParams webParams) {
        dispatch(RouterParams.TYPE_REPLACE, webParams);
    }


    public static void openClearTop(WebParams webParams) {
        dispatch(RouterParams.TYPE_CLEAR_TOP, webParams);
    }

    private static void dispatch(int type, WebParams webParams) {
        if (webParams == null) {
            return;
        }
        if (TextUtils.isEmpty(webParams.url)) {
            return;
        }
        // Either host is enough; if both are set, both are passed to the router.
        if (webParams.fragment == null && webParams.activity == null) {
            return;
        }
        WebRouter.IWebRouter iWebRouter = WebRouter.get();
        if (iWebRouter == null) {
            return;
        }

        RouterParams params = new RouterParams();
        params.type = type;
        params.activity = webParams.activity;
        params.fragment = webParams.fragment;
        params.url = webParams.url;
        params.backUrl = webParams.backUrl;
        params.cancelUrl = webParams.cancelUrl;
        params.postData = webParams.postData;
        params.title = webParams.title;
        params.requestCode = webParams.requestCode;
        iWebRouter.open(params);
    }

    private static boolean canOpen(Object from, String url) {
        if (from == null) {
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Any other object, such as a Context that is not an Activity, is rejected.
        return from instanceof Activity || from instanceof Fragment;
    }


    private static Activity toActivity(Object from) {
        return from instanceof Activity ? (Activity) from : null;
    }

    private static Fragment toFragment(Object from) {
        return from instanceof Fragment ? (Fragment) from : null;
    }
}
