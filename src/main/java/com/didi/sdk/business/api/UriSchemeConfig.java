package com.didi.sdk.business.api;

import android.net.Uri;

/** The URI schemes the app opens itself: web (http, https) URIs open as a web page. */
public class UriSchemeConfig {

    private static final UriSchemeConfig INSTANCE = new UriSchemeConfig();

    public static UriSchemeConfig getInstance() {
        return INSTANCE;
    }

    public String getSchemeHttp() {
        return "http";
    }

    public String getSchemeHttps() {
        return "https";
    }

    public void openUri(Uri uri) {
        // Started from the app context; WebPageLauncher adds FLAG_ACTIVITY_NEW_TASK for any
        // non-Activity context.
        WebPageLauncher.getInstance().open(ContextProviderService.getInstance().getAppContext(), uri.toString());
    }
}
