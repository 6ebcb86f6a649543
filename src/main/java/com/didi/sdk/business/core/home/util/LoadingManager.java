/*
 * Keeps one process-wide LoadingDialogController and shows at most one loading dialog through it,
 * with an optional timeout. Every show call first runs dismissLoading, which dismisses and drops
 * the controller and cancels any pending timeout. It then builds a fresh controller on the given
 * context and posts dismissRunnable when autoDismiss is set. Resource ids are resolved to strings
 * only when positive, so 0 yields the default loading text.
 */
package com.didi.sdk.business.core.home.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.tools.utils.StringUtils;

public final class LoadingManager {
    private static LoadingManager instance;
    private LoadingDialogController loadingController;
    /**
     * Bound to the looper of the thread that first calls getInstance, so timeouts run on that
     * thread.
     */
    protected final Handler handler = new Handler(Looper.myLooper());
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoading();
        }
    };

    /**
     * Passed by the short overloads together with autoDismiss false, so from them it never
     * schedules anything.
     */
    private static final int defaultSeconds = 25;

    private static final int fallbackSeconds = 20;

    private LoadingManager() {
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public synchronized static LoadingManager getInstance() {
        if (instance == null) {
            instance = new LoadingManager();
        }
        return instance;
    }

    public void showLoading(Context context, boolean cancelable, int resId) {
        String text = null;
        // A non-positive id leaves text null, which makes the String overload fall back to the
        // default loading string.
        if (resId > 0) {
            text = context.getResources().getString(resId);
        }
        showLoading(context, cancelable, text, false, defaultSeconds);
    }

    public void showLoading(Context context, boolean cancelable, String text) {
        showLoading(context, cancelable, text, false, defaultSeconds);
    }

    public void showLoading(Context context, boolean cancelable, int resId, boolean autoDismiss, int delaySeconds) {
        String text = null;
        if (resId > 0) {
            text = context.getResources().getString(resId);
        }
        showLoading(context, cancelable, text, autoDismiss, delaySeconds);
    }

    /**
     * Any current dialog and pending timeout are cleared first. The controller is then rebuilt,
     * because dismiss nulls it. With autoDismiss, delaySeconds of 25 posts a 25000 ms timeout.
     */
    public void showLoading(Context context, boolean cancelable, String text, boolean autoDismiss, int delaySeconds) {
        dismissLoading();
        if (null == loadingController) {
            loadingController = new LoadingDialogController(context);
        }
        if (!StringUtils.isEmpty(text)) {
            loadingController.showLoading(cancelable, text);
        } else {
            loadingController.showLoading(cancelable);
        }
        if (autoDismiss) {
            handler.postDelayed(dismissRunnable, delaySeconds * 1000);
        }
    }

    public void showLoadingNoDimRes(Context context, boolean cancelable, int resId, boolean autoDismiss, int delaySeconds) {
        String text = null;
        if (resId > 0) {
            text = context.getResources().getString(resId);
        }
        showLoadingNoDim(context, cancelable, text, autoDismiss, delaySeconds);
    }

    public void showLoadingNoDim(Context context, boolean cancelable, String text, boolean autoDismiss,
                                     int delaySeconds) {
            // Same sequence as showLoading but with the undimmed style; empty text becomes "", so
            // the message line is hidden instead of showing the default string.
            dismissLoading();
            if (null == loadingController) {
                loadingController = new LoadingDialogController(context);
            }
            if (!StringUtils.isEmpty(text)) {
                loadingController.showLoadingWithoutDim(cancelable, text);
            } else {
                loadingController.showLoadingWithoutDim(cancelable, "");
            }
            if (autoDismiss) {
                handler.postDelayed(dismissRunnable, delaySeconds * 1000);
            }
    }

    public void dismissLoading() {
        if (null != loadingController) {
            loadingController.dismiss();
            // The controller must be dropped, because its dismiss also clears its context and it
            // cannot show again.
            loadingController = null;
        }
        // Runs even with no controller, so a pending timeout from an earlier show never closes a
        // later dialog.
        handler.removeCallbacks(dismissRunnable);
    }

}
