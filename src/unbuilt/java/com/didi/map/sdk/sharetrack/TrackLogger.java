/*
 * Keeps one background worker thread, started by init and shut down by stop, and forwards
 * formatted messages to logcat and to TrackLog. The worker exists only after init; stop clears the
 * shared references first, so a later init starts a fresh thread.
 */
package com.didi.map.sdk.sharetrack;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

public class TrackLogger {
    private static String trackPrefix = "_track_";
    public static final String TRACK_GOOGLE = "_track_google_";
    public static final String TRACK_HAWAII = "_track_hawaii_";
    private static String appTag = "";
    public static final String TRACK_TENCENT = "_track_tencent_";
    private static AtomicReference<Handler> handler = new AtomicReference<>();
    private static AtomicReference<HandlerThread> handlerThread = new AtomicReference<>();

    public static void stop() {
        // Clearing both references before posting lets a following init build a new thread right
        // away while the old one drains; a second stop finds null and does nothing.
        if (handler != null && handlerThread != null) {
            final Handler temp = handler.get();
            if (temp != null) {
                handler.set(null);
                handlerThread.set(null);
                // quit the worker looper from its own thread
                temp.post(new Runnable() {
                    @Override
                    public void run() {
                        temp.removeCallbacksAndMessages(null);
                        Looper.myLooper().quit();
                    }
                });
            }

        }
    }

    public static void init(String tag, String prefix) {
        // A null tag or prefix makes the whole call a no-op.
        if (tag != null && prefix != null) {
            appTag = tag;
            trackPrefix = prefix;
            if (handler == null) {
                handler = new AtomicReference<>();
            }

            if (handlerThread == null) {
                handlerThread = new AtomicReference<>();
            }

            if (handler.get() != null && handlerThread.get() != null) {
                log("DataWorkThread has started already");
            } else {
                handlerThread.set(new HandlerThread("DataWorkThread"));
                HandlerThread temp = handlerThread.get();
                if (temp != null && !temp.isAlive()) {
                    temp.start();
                }

                // getLooper waits until the started thread has prepared its looper, so the handler
                // is bound to the worker and not to the caller.
                handler.set(new Handler(handlerThread.get().getLooper()));
                log("init  DataWorkThread");
            }
        }
    }

    public static void log(String format, Object... args) {
        String content = String.format(format, args);
        // The null checks test the holder objects, not their contents, so messages go out whether
        // or not init has run. An empty result is dropped, and a pattern whose specifiers don't
        // match the args throws.
        if (!TextUtils.isEmpty(content) && handler != null && handlerThread != null) {
            Log.e("sharetrack", content);
            TrackLog.info("shareTrack", content);
        }
    }

    private static String formatTime(long time) {
        // A new formatter per call keeps a SimpleDateFormat from being shared across threads; both
        // helpers use the default time zone.
        return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")).format(new Date(time));
    }

    private static String formatDay(long time) {
        return (new SimpleDateFormat("yyyyMMdd")).format(new Date(time));
    }
}
