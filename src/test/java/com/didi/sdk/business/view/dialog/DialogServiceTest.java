package com.didi.sdk.business.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DialogService;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.view.R;
import com.didi.sdk.business.view.dialog.bottom_style.KfBottomDialogFragment;
import com.didi.sdk.business.view.dialog.center_style.KfNoticeDialogFragment;
import com.didi.sdk.tools.utils.DoubleClickUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogServiceTest {

    private FragmentActivity activity;
    private final List<Integer> clicked = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Built through setup() so the activity is resumed and dialog fragment transactions can
        // commit.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // a click within a second of another test's click counts as a double click
        java.lang.reflect.Field last = DoubleClickUtil.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        // The field is static, hence the null target; its value carries across every test in the
        // run unless it is reset here.
        last.setLong(null, 0L);
    }

    /**
     * Type 1 is the primary "Yes" and type 2 is "No". Every cancel path in these tests reports
     * type 2, and the listener records only the type.
     */
    private DialogInfo info(String title) {
        return new DialogInfo.Builder().setTitle(title).setContent("Body")
                .addButton(new DialogInfo.DialogButtonInfo.Builder().setType(1).setText("Yes").setPrimary(true).build())
                .addButton(new DialogInfo.DialogButtonInfo.Builder().setType(2).setText("No").build())
                .setOnClickListener((type, scheme, key) -> clicked.add(type))
                .build();
    }

    private static View view(DialogFragment f, int id) {
        return f.requireView().findViewById(id);
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void bottomDialogShowsInfoAndReportsTappedButton() {
        DialogInfo info = info("Title");
        // Port 1 on loopback will not serve an image. Only the icon view's visibility is checked,
        // and that does not wait on a load.
        info.icon = "http://127.0.0.1:1/icon.png";
        DialogFragment f = DialogService.getInstance().showDialog(activity, info);
        // Runs the pending fragment commit; before this, requireView() has no view to return.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(f instanceof KfBottomDialogFragment);
        assertTrue(f.getDialog().isShowing());
        assertEquals("Title", ((TextView) view(f, R.id.title)).getText().toString());
        assertEquals("Body", ((TextView) view(f, R.id.content)).getText().toString());
        assertEquals(View.VISIBLE, view(f, R.id.iv_icon).getVisibility());
        TextView content = (TextView) view(f, R.id.content);
        assertTrue(content.getMaxHeight() > content.getLineHeight());
        // the cancel button is sorted first
        assertEquals("No", ((TextView) view(f, R.id.first_button)).getText().toString());
        TextView ok = (TextView) view(f, R.id.horizontal_second_button);
        assertEquals("Yes", ok.getText().toString());

        // Tapping the primary button reports type 1 and dismisses the dialog in the same pass of
        // the looper.
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1), clicked);
        assertFalse(f.isAdded());
    }

    @Test
    public void centreNoticeDismissesItselfWhenItsTimeIsUp() {
        DialogInfo info = info("Notice");
        // Style 1 gives the centre notice and showTime is in milliseconds. Idling 4 s passes the 3
        // s mark, and timing out reports type 2, the same as "No".
        info.style = 1;
        info.showTime = 3000L;
        DialogFragment f = DialogService.getInstance().showDialog(activity, info);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(f instanceof KfNoticeDialogFragment);
        assertEquals("Notice", ((TextView) view(f, R.id.title)).getText().toString());
        assertEquals("No", ((TextView) view(f, R.id.first_button)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(f.isAdded());
        assertEquals(List.of(2), clicked);
    }

    @Test
    public void backOnCancelableDialogReportsCancel() {
        DialogFragment f = DialogService.getInstance().showDialog(activity, info("Back"));
        shadowOf(Looper.getMainLooper()).idle();

        // The info sets no cancelable flag, so back cancels the dialog. That reports type 2 and
        // removes the fragment.
        f.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2), clicked);
        assertFalse(f.isAdded());
    }

    @Test
    public void noDialogOnFinishingActivity() {
        // Once the activity is finishing, showDialog returns null and commits nothing.
        activity.finish();
        assertNull(DialogService.getInstance().showDialog(activity, info("Late")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void buttonWithoutListenerStillClosesDialog() {
        DialogInfo info = info("Quiet");
        // The cast only picks which overload gets the null. With it, the info's listener is not
        // called on a tap, yet the dialog still closes.
        DialogFragment f = DialogService.getInstance().showDialog(activity, info,
                (DialogServiceProvider.InterceptCallback<Object>) null);
        shadowOf(Looper.getMainLooper()).idle();

        view(f, R.id.first_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(f.isAdded());
        assertTrue(clicked.isEmpty());
    }
}
