/*
 * Owns at most one LoadingDialog at a time and tracks whether it is showing. Each show call
 * dismisses and replaces the previous dialog, attaches a cancel listener that clears the loading
 * flag, and stores isShowing as the flag. dismiss closes everything and, when a dialog existed,
 * also drops the context, so an instance is not reused after that; LoadingManager builds a fresh
 * one instead.
 */
package com.didi.sdk.business.core.home.util;

import android.content.Context;
import android.content.DialogInterface;

import com.didi.sdk.business.core.home.R;

public class LoadingDialogController {
    private boolean loading = false;
    private LoadingDialog dialog;
    private Context context;

    public LoadingDialogController(Context context) {
        this.context = context;
    }

    /**
     * A user cancel does not go through dismiss(), so this listener resets the flag to keep
     * isLoading accurate.
     */
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            loading = false;
        }
    };

    public void showLoading(boolean cancelable) {
        try {
            showLoading(cancelable, context.getString(R.string.hh_home_driver_sdk_loading));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading(boolean cancelable, String msg) {
        try {
            // Closing the old dialog first keeps only one on screen.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new LoadingDialog(context);
            dialog.setOnCancelListener(cancelListener);
            dialog.showLoading(cancelable, msg);
            // Reads the real state, because LoadingDialog.showLoading swallows failures and may
            // leave the dialog hidden.
            loading = dialog.isShowing();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoadingWithoutDim(boolean cancelable, String msg) {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new LoadingDialog(context, R.style.HHHomeLoadingDialogWithoutDim);
            dialog.setOnCancelListener(cancelListener);
            dialog.showLoading(cancelable, msg);
            loading = dialog.isShowing();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
                // The context is released only when a dialog existed; the resets after the try run
                // either way.
                context = null;
            }
        } catch (Exception e) {
        }
        dialog = null;
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }
}
