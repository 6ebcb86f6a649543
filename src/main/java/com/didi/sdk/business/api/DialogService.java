/*
 * Implements DialogServiceProvider as a singleton. A DialogInfo goes to one of two factories,
 * chosen by its style, and the fragment the factory builds shows itself on the activity. The
 * callback variant turns an InterceptCallback into the info's button callback and then takes the
 * same path. Loading calls go to LoadingManager's single loading dialog.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.home.util.LoadingManager;
import com.didi.sdk.business.view.dialog.base.AbsDialogFragment;
import com.didi.sdk.business.view.dialog.bottom_style.KfDialogFactory;
import com.didi.sdk.business.view.dialog.center_style.KfNoticeDialogFactory;

/**
 * Shows the app's dialogs: a DialogInfo as a bottom dialog, or (style 1) as a centre notice, and
 * the one modal loading dialog.
 */
public class DialogService implements DialogServiceProvider {

    private static final DialogService INSTANCE = new DialogService();

    private final DialogFactory bottomFactory = new KfDialogFactory();
    private final DialogFactory noticeFactory = new KfNoticeDialogFactory();

    public static DialogService getInstance() {
        return INSTANCE;
    }

    public static DialogServiceProvider getProvider() {
        return INSTANCE;
    }

    @Override
    public DialogFragment showDialog(Context context, DialogInfo info) {
        // An application or other non-fragment context shows nothing and returns null.
        if (!(context instanceof FragmentActivity)) {
            return null;
        }
        // Both factories must return an AbsDialogFragment; any other fragment type would fail this
        // cast.
        AbsDialogFragment dialog = (AbsDialogFragment) (info.style == 1 ? noticeFactory : bottomFactory).create(info);
        return dialog.show((FragmentActivity) context);
    }

    @Override
    public <T> DialogFragment showDialog(Activity activity, DialogInfo info, final InterceptCallback<T> callback) {
        // This replaces any btnClickCallback already set on the info; a null callback clears it.
        info.btnClickCallback = callback == null ? null : new ButtonClickCallback() {
            @Override
            public void onClick(int type, int schemeType, String key) {
                // Type 1 (ok) reports onAccess, and types 2 and 3 report onCancel. The order id
                // and the data are always null here.
                if (type == 1) {
                    callback.onAccess(null, null, key);
                } else {
                    callback.onCancel(null, null, key);
                }
            }
        };
        return showDialog(activity, info);
    }

    @Override
    public void showLoading(Activity activity, boolean cancelable) {
        LoadingManager.getInstance().showLoading(activity, cancelable, null);
    }

    @Override
    public void hideLoading(Activity activity) {
        // The activity is not used; LoadingManager dismisses whichever loading dialog it holds.
        LoadingManager.getInstance().dismissLoading();
    }

    @Override
    public void dismissLoading(Activity activity) {
        // Same as hideLoading.
        hideLoading(activity);
    }
}
