/*
 * Checks that a MessageDialog shown through the activity's fragment manager puts its text into the
 * platform message view. It also checks that its cancel listener runs when the dialog is cancelled
 * but not when it is dismissed. Each show, cancel and dismiss is followed by idling the main
 * looper, so the fragment transaction and the dialog callbacks have run before anything is
 * asserted.
 */
package com.didi.sdk.fastframe.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    @Test
    public void showsMessageAndCallsCancelListenerOnCancelOnly() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicBoolean cancelled = new AtomicBoolean();
        MessageDialog dialog = new MessageDialog();
        dialog.setContent("Please wait", true);
        dialog.setOnCancelListener(d -> cancelled.set(true));
        dialog.show(activity.getSupportFragmentManager(), "message");
        shadowOf(Looper.getMainLooper()).idle();

        TextView message = dialog.requireDialog().findViewById(android.R.id.message);
        assertEquals("Please wait", message.getText().toString());

        // cancel() on the Dialog itself takes the cancel path, and that path is what reaches the
        // listener set on the fragment.
        dialog.requireDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.get());

        // closed by a button, not cancelled: no cancel handling
        cancelled.set(false);
        MessageDialog closed = new MessageDialog();
        closed.setContent("Done", true);
        closed.setOnCancelListener(d -> cancelled.set(true));
        closed.show(activity.getSupportFragmentManager(), "closed");
        shadowOf(Looper.getMainLooper()).idle();
        closed.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // The flag was reset to false before this dialog was shown, so only this dialog's own
        // cancel handling could set it again.
        assertFalse(cancelled.get());
    }
}
