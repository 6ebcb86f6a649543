package com.didi.sdk.business.orderselector.view.widgets.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.modesettings.dest.dialog.InterceptDialogWithCheckBox;
import com.didi.sdk.business.view.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class OrderGrabFailDialogTest {

    private static DialogInfo info() {
        return new DialogInfo.Builder().setTitle("Grab failed").setContent("Taken by another driver")
                .addButton(new DialogInfo.DialogButtonInfo.Builder().setType(2).setText("Close").build())
                .build();
    }

    @Test
    public void grabFailDialogCountsDownOnItsCancelButtonAndClosesAfterSixSeconds() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderGrabFailDialog dialog = new OrderGrabFailDialog(info());
        dialog.show(activity);
        shadowOf(Looper.getMainLooper()).idle();

        TextView cancel = dialog.requireView().findViewById(R.id.first_button);
        assertEquals("Close\nCloses in 5 s", cancel.getText().toString());
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.cancel_btn).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Close\nCloses in 3 s", cancel.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void interceptDialogHidesMessageAndReportsItsView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicReference<InterceptDialogWithCheckBox> inited = new AtomicReference<>();
        InterceptDialogWithCheckBox dialog = new InterceptDialogWithCheckBox(info());
        dialog.setOnInterceptPageInitCallBack(inited::set);
        dialog.show(activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(dialog, inited.get());
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.content).getVisibility());
        assertEquals("Grab failed", ((TextView) dialog.requireView().findViewById(R.id.title)).getText().toString());
    }
}
