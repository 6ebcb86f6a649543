/*
 * Serves API 26 and up, where create picks it: permission is checked and requested through
 * FloatPermissionHelper, the request starts from the current activity, and the window uses
 * TYPE_APPLICATION_OVERLAY.
 */
package com.didi.sdk.business.assistantwindow.adapter;

import android.content.Context;
import android.view.WindowManager;

import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.KeyValueStore;
import com.didi.sdk.foundation.tools.FloatPermissionHelper;

final class OverlayFloatWindowAdapter extends FloatWindowAdapter {
    OverlayFloatWindowAdapter(Context context, KeyValueStore.Storage storage) {
        super(context, storage);
    }

    @Override
    protected void requestPermission(FloatPermissionHelper.Callback appSettingsCallback) {
        FloatPermissionHelper.requestFloatPermission(ContextProviderService.getInstance().getCurrentActivity(), appSettingsCallback);
    }

    @Override
    public boolean hasPermission(Context context) {
        return FloatPermissionHelper.hasFloatPermission();
    }

    @Override
    protected int getWindowType() {
        return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    }
}
