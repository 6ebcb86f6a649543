package com.didi.sdk.tools.utils;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's threads: the main thread, a worker for short jobs and a pool for IO. */
public final class ThreadUtils {

    /**
     * Bound to the main looper, so posted runnables run on the main thread whatever thread posts
     * them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** One thread for short jobs, run in order. */
    public static final ExecutorService Worker = Executors.newSingleThreadExecutor();

    /** Threads for longer background jobs and IO. */
    public static final ExecutorService Background = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    public static void executeOnIo(Runnable runnable) {
        // A cached pool starts new threads as needed, with no upper bound; a thread idle for 60
        // seconds ends.
        Background.execute(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once, before this returns; from other threads it
        // is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
