/*
 * Shows a short toast through the application context, so it needs no activity; a null or empty
 * message shows nothing.
 */
package com.didi.sdk.business.api;

import android.text.TextUtils;
import android.widget.Toast;

/** Shows short messages to the driver. */
public class ToastManager {

    private static final ToastManager INSTANCE = new ToastManager();

    public static ToastManager getInstance() {
        return INSTANCE;
    }

    public void show(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(ContextProviderService.getInstance().getAppContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
