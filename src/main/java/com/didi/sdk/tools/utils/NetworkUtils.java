package com.didi.sdk.tools.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The device's network. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** "WIFI", "MOBILE", another type name ("UNKNOWN" when it has none), or "NONE" without a connection. */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // A network that is present but not connected counts as "NONE".
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // toUpperCase uses the device's default locale.
        return info.getTypeName() != null ? info.getTypeName().toUpperCase() : "UNKNOWN";
    }
}
