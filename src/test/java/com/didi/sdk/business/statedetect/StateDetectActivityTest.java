package com.didi.sdk.business.statedetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.didi.sdk.business.api.ConfigManager;
import com.didi.sdk.business.api.DriverInfoService;
import com.peltelin.server.AppServer;
import java.time.Duration;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StateDetectActivityTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start().putConfig(ConfigManager.API_CONFIG, 1,
                "{\"errno\":0,\"data\":{\"check_driver_status_bottom\":\"Call us any time\",\"customer_service_phone\":\"4001002000\"}}");
        ConfigManager.getInstance().getConfigStore().load();
        for (int i = 0; i < 400 && ConfigManager.getInstance().getConfigStore().getString("customer_service_phone") == null; i++) {
            Thread.sleep(50);
        }
        DriverInfoService.getInstance().login(Collections.singletonMap("uid", "9"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(StateDetectActivity activity, int viewId) throws InterruptedException {
        for (int i = 0; i < 400 && activity.findViewById(viewId).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void detectionRevealsItsItemsThenTheSummaryAndCallsCustomerService() throws Exception {
        server.state.put("blocked:9", true);
        StateDetectActivity activity = Robolectric.buildActivity(StateDetectActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.detect_ing_header_layout).getVisibility());
        assertEquals("Call us any time", ((TextView) activity.findViewById(R.id.detect_bottom_text)).getText().toString());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        waitFor(activity, R.id.detect_result_layout);
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.detect_recyler)).getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.state_detect_summary_error),
                ((TextView) activity.findViewById(R.id.detect_result_text)).getText().toString());

        TextView customerService = findText(activity.getWindow().getDecorView(), activity.getString(R.string.state_detect_connect_customer));
        customerService.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TextView confirm = findText(activity.getWindow().getDecorView().getRootView(), activity.getString(R.string.confirm));
        if (confirm == null) {
            confirm = findInDialogs(activity);
        }
        confirm.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent dial = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001002000", dial.getDataString());
    }

    @Test
    public void aServerThatDoesNotAnswerEndsInTheTimeoutSummary() throws Exception {
        server.handle(StateDetectManager.API_DETECT, call -> {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException ignored) {
                // answer at once when stopped
            }
            return "{\"errno\":0}";
        });
        StateDetectActivity activity = Robolectric.buildActivity(StateDetectActivity.class).setup().get();
        ShadowLooper.idleMainLooper(StateDetectManager.TIMEOUT_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.detect_result_layout).getVisibility());
        assertEquals(activity.getString(R.string.state_detect_summary_timeout),
                ((TextView) activity.findViewById(R.id.detect_result_text)).getText().toString());
    }

    private static TextView findInDialogs(StateDetectActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                TextView found = findText(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView(),
                        activity.getString(R.string.confirm));
                if (found != null) {
                    return found;
                }
            }
        }
        throw new AssertionError("no confirm button");
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
