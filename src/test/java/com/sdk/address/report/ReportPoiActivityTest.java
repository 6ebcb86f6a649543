package com.sdk.address.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sdk.address.R;
import com.sdk.address.util.AddressConstants;
import com.sdk.address.util.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReportPoiActivityTest {

    @Test
    public void screenOpensListensForLogoutAndShowsItsReportPieces() {
        ActivityController<ReportPoiActivity> controller = Robolectric.buildActivity(ReportPoiActivity.class).setup();
        ReportPoiActivity activity = controller.get();
        Intent logout = new Intent(AddressConstants.ACTION_LOGOUT);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(logout).isEmpty());

        ReportReasonAdapter adapter = new ReportReasonAdapter(activity, Arrays.asList("Wrong name", "Closed"));
        assertEquals("Closed", adapter.getItem(1));
        TextView row = (TextView) adapter.getView(1, null, new FrameLayout(activity));
        assertEquals("Closed", row.getText().toString());

        ReportDialog dialog = new ReportDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        ToastUtil.showToast(activity, "Reported");
        TextView toastText = ShadowToast.getLatestToast().getView().findViewById(R.id.txtViewContent);
        assertEquals("Reported", toastText.getText().toString());

        controller.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(logout).isEmpty());
    }
}
