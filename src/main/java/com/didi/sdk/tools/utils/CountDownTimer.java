package com.didi.sdk.tools.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * <br>Schedule a countdown until a time or delay in the future, <br>with
 * periodic notifications, also During the countdown</br>
 */
public abstract class CountDownTimer {

    private static final int MSG_TICK = 1;

    /**
     * A value of zero or below makes start call onFinish straight away, with no tick.
     */
    private final long millisInFuture;

    private final long countDownInterval;

    private long stopTimeInMillis;

    private boolean cancelled = false;

    private boolean running = false;

    /**
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()} until the
     *                          countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval interval（以毫秒为单位）.
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        // Calls onStateChanged with the state before cancelling, so subscribers see whether a
        // countdown was running.
        onStateChanged(running);
        cancelled = true;
        running = false;
        this.handler.removeMessages(MSG_TICK);
    }

    /**
     * Start the countdown.
     */
    public synchronized final CountDownTimer start() {
        // start clears the cancelled flag, so a cancelled timer can be started again.
        cancelled = false;
        if (millisInFuture <= 0) {
            running = false;
            onFinish();
            return this;
        }
        running = true;
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so the
        // end time stays fixed.
        stopTimeInMillis = SystemClock.elapsedRealtime() + millisInFuture;
        // A restart replaces the running tick chain instead of queueing a second one.
        handler.removeMessages(MSG_TICK);
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 计时结束回调
     */
    protected abstract void onFinish();

    /**
     * @param millisUntilFinished 计时剩余时间
     */
    protected abstract void onTick(long millisUntilFinished);

    protected void onStateChanged(boolean running) {
    }

    public void onLastTick(long millis) {
    }

    /**
     * Created without a Looper, so the timer must be built on a thread that has one, and every
     * callback runs on that thread.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer.this) {
                // Drops ticks already queued if cancel ran first.
                if (cancelled) {
                    return;
                }
                final long millisLeft = stopTimeInMillis - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    running = false;
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    // In the final part shorter than one interval, onLastTick runs once, and then
                    // onFinish fires when the remaining time is used up.
                    onLastTick(millisLeft);
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
                } else {
                    // The time is taken before onTick so that a slow onTick does not push later
                    // ticks back.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();
                    // 延迟小于0时跳过已错过的周期，下一次仍落在interval的整数倍上
                    while (delay < 0) delay += countDownInterval;

                    // For example, with a 1000 ms interval and onTick taking 2300 ms, delay starts
                    // at -1300, becomes 700, and the next tick falls on the interval grid.
                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }
            }
        }
    };
}
