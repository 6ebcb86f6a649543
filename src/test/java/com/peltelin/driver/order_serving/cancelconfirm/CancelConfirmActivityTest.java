/*
 * Starts CancelConfirmActivity with an order id and a ReassignInfo passed in the params_oid and
 * params_data extras, then checks the texts and sections it shows. Confirming with the right
 * button sends the cancel to a local AppServer and the screen finishes once the reply arrives. An
 * intent without the extras finishes the screen during setup, while an empty ReassignInfo is
 * enough to keep it open, and the left button then closes it.
 */
package com.peltelin.driver.order_serving.cancelconfirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.model.PreCancelInfoResponse;
import com.peltelin.server.AppServer;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CancelConfirmActivityTest {

    @Test
    public void confirmCancelsTheOrderOnTheServerAndCloses() throws Exception {
        // The server is stopped in the finally block, so it is stopped even when an assertion
        // fails.
        AppServer server = AppServer.start();
        try {
            PreCancelInfoResponse.CancelInfo.ReassignInfo info = new PreCancelInfoResponse.CancelInfo.ReassignInfo();
            info.setReassignTitle("Reassign?");
            // The %s in this template is filled in by the screen, as the expected retention text
            // below shows.
            info.setReassignMiddleTitle("Stay with %s");
            info.setReassignExplainMsg(Arrays.asList("one", "two"));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancelConfirmActivity.class)
                    .putExtra("params_oid", "o-7").putExtra("params_data", info);
            CancelConfirmActivity activity = Robolectric.buildActivity(CancelConfirmActivity.class, intent).setup().get();

            assertEquals("Reassign?", ((TextView) activity.findViewById(R.id.tv_reassign_title)).getText().toString());
            assertEquals("Stay with peltelin_driver", ((TextView) activity.findViewById(R.id.tv_retention_msg)).getText().toString());
            // One child row is added per explain message: two messages give two children.
            assertEquals(2, ((LinearLayout) activity.findViewById(R.id.ll_reassign_explain)).getChildCount());
            // Hidden because this ReassignInfo carries no cancel rule.
            assertEquals(View.GONE, activity.findViewById(R.id.ll_cancel_rule).getVisibility());

            activity.findViewById(R.id.bottom_btn_right).performClick();
            // Polls up to 400 times at 50 ms while running the main looper, giving the cancel
            // request time to return and the screen time to finish.
            for (int i = 0; i < 400 && !activity.isFinishing(); i++) {
                Thread.sleep(50);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            // The server keeps an entry under the order id once the cancel call reaches it.
            assertEquals("null", server.state.get("cancelled:o-7"));
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void missingExtrasCloseAtOnceAndKeepCloses() {
        // An intent with no extras makes the screen finish during setup.
        CancelConfirmActivity activity = Robolectric.buildActivity(CancelConfirmActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CancelConfirmActivity.class)).setup().get();
        assertTrue(activity.isFinishing());

        PreCancelInfoResponse.CancelInfo.ReassignInfo info = new PreCancelInfoResponse.CancelInfo.ReassignInfo();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancelConfirmActivity.class)
                .putExtra("params_oid", "o-8").putExtra("params_data", info);
        CancelConfirmActivity kept = Robolectric.buildActivity(CancelConfirmActivity.class, intent).setup().get();
        assertFalse(kept.isFinishing());
        kept.findViewById(R.id.bottom_btn_left).performClick();
        assertTrue(kept.isFinishing());
    }
}
