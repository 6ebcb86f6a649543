/*
 * Checks that a PayGuideSignBubbleView shows the text it is given and runs the close callback when
 * the close view is clicked. With false as the second setContent argument, it shows the up
 * indicator and hides the down one. The callback returns Unit.INSTANCE because it is a Kotlin
 * function called from Java.
 */
package com.kf.universal.pay.onecar.view.onecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.kf.universal.pay.onecar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class PayGuideSignBubbleViewTest {

    @Test
    public void bubblePointsUpAndReportsClose() {
        PayGuideSignBubbleView bubble = new PayGuideSignBubbleView(RuntimeEnvironment.getApplication());
        boolean[] closed = {false};
        bubble.setContent("Sign to pay faster", false, () -> {
            closed[0] = true;
            return Unit.INSTANCE;
        });
        assertEquals("Sign to pay faster", ((TextView) bubble.findViewById(R.id.sign_tips_text)).getText().toString());
        assertEquals(View.VISIBLE, bubble.findViewById(R.id.sign_tips_indicator_up).getVisibility());
        assertEquals(View.GONE, bubble.findViewById(R.id.sign_tips_indicator_down).getVisibility());
        bubble.findViewById(R.id.sign_tips_close).performClick();
        assertTrue(closed[0]);
    }
}
