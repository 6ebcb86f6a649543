/*
 * Serves API 15 to 18 as chosen by create, and treats the overlay as always allowed: hasPermission
 * returns true, requestPermission reports success straight away, and the window uses
 * TYPE_SYSTEM_ALERT.
 */
package com.didi.sdk.business.assistantwindow.adapter;

import android.content.Context;
import android.view.WindowManager;

import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.KeyValueStore;
import com.didi.sdk.foundation.tools.FloatPermissionHelper;

final class PhoneFloatWindowAdapter extends FloatWindowAdapter {
    /* package */ PhoneFloatWindowAdapter(Context context, KeyValueStore.Storage storage) {
        super(context, storage);
    }

    @Override
    protected void requestPermission(FloatPermissionHelper.Callback appSettingsCallback) {
        // The grant carries the current activity and a null operation; a null callback is skipped.
        if (appSettingsCallback != null) {
            appSettingsCallback.onGranted(ContextProviderService.getInstance().getCurrentActivity(), null);
        }
    }

    @Override
    public boolean hasPermission(Context context) {
        return true;
    }

    @Override
    protected int getWindowType() {
        return WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    }
}
