/*
 * Opens ReportPoiActivity and checks its title text, then uses that activity as the context for
 * ReportReasonAdapter, ReportDialog and ToastUtil, checking the row, dialog and toast each one
 * produces. The screen is destroyed at the end to check that its shutdown does not fail.
 */
package com.sdk.address.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sdk.address.R;
import com.sdk.address.util.ToastUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReportPoiActivityTest {

    @Test
    public void screenOpensWithItsLayoutAndShowsItsReportPieces() {
        ActivityController<ReportPoiActivity> controller = Robolectric.buildActivity(ReportPoiActivity.class).setup();
        ReportPoiActivity activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The title is the first child of the layout that is the content view's first child.
        TextView title = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(activity.getString(R.string.poi_one_address_report_title), title.getText().toString());

        ReportReasonAdapter adapter = new ReportReasonAdapter(activity, Arrays.asList("Wrong name", "Closed"));
        assertEquals("Closed", adapter.getItem(1));
        // A null convertView makes the adapter create a new row; the FrameLayout only serves as
        // the parent the row is created for.
        TextView row = (TextView) adapter.getView(1, null, new FrameLayout(activity));
        assertEquals("Closed", row.getText().toString());

        ReportDialog dialog = new ReportDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        ToastUtil.showToast(activity, "Reported");
        // The toast uses a custom view, and its text sits in txtViewContent.
        TextView toastText = ShadowToast.getLatestToast().getView().findViewById(R.id.txtViewContent);
        assertEquals("Reported", toastText.getText().toString());

        // its receiver was never registered: closing the screen does not fail
        controller.pause().stop().destroy();
    }
}
