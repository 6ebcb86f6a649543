/*
 * Keeps one static "feedback" directory under the app's cache directory. init resolves and creates
 * it, and getFeedbackDir returns it. The getter returns null until init has run with a non-null
 * context.
 */
package com.didichuxing.afanty;

import android.content.Context;

import java.io.File;

public class FeedbackFileUtil {
    private static File feedbackDir;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        File cacheDir = context.getCacheDir();
        feedbackDir = new File(cacheDir, "feedback");
        ensureDir(feedbackDir);
    }

    public static File getFeedbackDir() {
        return feedbackDir;
    }

    public static void ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

}
