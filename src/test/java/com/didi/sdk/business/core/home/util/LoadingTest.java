package com.didi.sdk.business.core.home.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DialogService;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.loading.DefaultKfLoadingDialogFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {

    @Test
    public void oneLoadingDialogAtATime() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DialogService.getInstance().showLoading(activity, false);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof LoadingDialog && first.isShowing());
        assertEquals("Loading…", ((TextView) first.findViewById(R.id.tv_msg)).getText().toString());

        DialogService.getInstance().showLoading(activity, false);
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());

        DialogService.getInstance().hideLoading(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(second.isShowing());
    }

    @Test
    public void factoryDimsOnlyWhenAsked() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DefaultKfLoadingDialogFactory factory = new DefaultKfLoadingDialogFactory();
        int dim = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        assertTrue((factory.create(activity, true).getWindow().getAttributes().flags & dim) != 0);
        assertEquals(0, factory.create(activity, false).getWindow().getAttributes().flags & dim);
    }
}
