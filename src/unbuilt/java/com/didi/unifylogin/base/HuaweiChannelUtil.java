/*
 * Looks up a channel string for this app's package from an app market content provider and caches
 * it in a static field for the life of the process. Call init first: the no-argument getChannel
 * passes the stored application context. Without it that context is null, the query throws inside
 * the try, and the result is an empty string. Any failure also caches an empty string, so a failed
 * lookup is never retried.
 */
package com.didi.unifylogin.base;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.didichuxing.security.safecollector.SafeCollector;

public class HuaweiChannelUtil {
    private static final int ONE = 1;
    private static final int TWO = 2;
    private static final String TAG = "HuaweiChannelUtil";
    private static final String CHANNEL_URI = "content://com.huawei.appmarket.commondata/item/5";
    private static final int CHANNEL_COLUMN = 4;
    private static Context appContext;

    /**
     * Stores the application context instead of the given one, so a short-lived context passed
     * here is not held.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String getChannel() {
        return getChannel(appContext);
    }

    private static volatile String channel;

    public static String getChannel(Context context) {
        // Double-checked locking with the volatile field runs the query once, even under
        // concurrent calls. Because an empty string is non-null, it ends the lookup just as a real
        // value does.
        if (channel == null) {
            synchronized (HuaweiChannelUtil.class) {
                if (channel == null) {
                    channel = queryChannel(context);
                }
            }
        }
        return channel;
    }

    private static String queryChannel(Context context) {
        try {
            Uri uri = Uri.parse(CHANNEL_URI);
            String packageName = SafeCollector.getPackageName(context);
            // The package name is the only selection argument, and the selection string is null.
            String[] selectionArgs = new String[ONE];
            selectionArgs[0] = packageName;
            try (Cursor cursor = context.getContentResolver().query(uri,
                    null, null, selectionArgs, null)) {
                if (cursor != null) {
                    cursor.moveToFirst();
                    // Index 4 needs at least five columns. For example, a cursor with four columns
                    // falls to the else branch and yields "".
                    if (cursor.getColumnCount() > CHANNEL_COLUMN) {
                        channel = cursor.getString(CHANNEL_COLUMN);
                    } else {
                        // older app market versions do not provide the channel column
                        channel = "";
                        Log.i(TAG, "appgallery not support");
                    }
                } else {
                    channel = "";
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "Failed to get info of appgallery.", e);
            channel = "";
        }
        return channel;
    }

}
