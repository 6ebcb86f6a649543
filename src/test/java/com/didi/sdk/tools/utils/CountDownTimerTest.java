/*
 * Checks that a CountDownTimer of 2000 ms with 1000 ms ticks counts as running once started, and
 * stops counting as running after it finishes on its own. Idling the main looper for 3 seconds of
 * looper time carries the timer past the 2000 ms mark, so onFinish runs before the checks.
 */
package com.didi.sdk.tools.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CountDownTimerTest {

    @Test
    public void stopsRunningWhenItFinishesByItself() {
        boolean[] finished = {false};
        CountDownTimer timer = new CountDownTimer(2000, 1000) {
            @Override
            protected void onFinish() {
                finished[0] = true;
            }

            @Override
            protected void onTick(long millisUntilFinished) {
            }
        }.start();
        assertTrue(timer.isRunning());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(finished[0]);
        assertFalse(timer.isRunning());
    }
}
