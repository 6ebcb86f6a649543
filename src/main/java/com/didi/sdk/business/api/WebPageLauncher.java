/*
 * Opens URLs with an ACTION_VIEW intent. The three-argument open first appends the request's query
 * string and then takes the same path.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** Opens a web page (ACTION_VIEW of its URL). */
public class WebPageLauncher {

    private static final WebPageLauncher INSTANCE = new WebPageLauncher();

    public static WebPageLauncher getInstance() {
        return INSTANCE;
    }

    public void open(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Android needs NEW_TASK to start an activity from a context that is not an activity, such
        // as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            BusinessLogger.getInstance().error("WebPageLauncher", "no page for " + url, e);
        }
    }

    /** Opens the URL with the request's query added to it. */
    public void open(Context context, String url, HybridRequests.Request request) {
        if (url != null && !TextUtils.isEmpty(request.query)) {
            // "a/b?x=1" with query "y=2" becomes "a/b?x=1&y=2", and "a/b" becomes "a/b?y=2"; a
            // null URL goes on unchanged to open, which drops it.
            url = url + (url.contains("?") ? "&" : "?") + request.query;
        }
        open(context, url);
    }
}
