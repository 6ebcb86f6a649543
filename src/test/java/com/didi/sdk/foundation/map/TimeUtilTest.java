/*
 * Checks that TimeUtil.changeTimeToStr renders 3725 seconds as 62 minutes and 5 seconds (3725 = 62
 * × 60 + 5), with no hour part.
 */
package com.didi.sdk.foundation.map;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    @Test
    public void secondsStayBelowAMinutePastTheHour() {
        assertEquals("62分5秒", TimeUtil.changeTimeToStr(3725));
    }
}
