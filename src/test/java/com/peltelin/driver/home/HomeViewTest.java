package com.peltelin.driver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.KVStorageService;
import com.didi.sdk.business.core.home.HHHomeFragment;
import com.didi.sdk.business.core.home.api.HomeRequest;
import com.didi.sdk.business.core.home.component.widgets.ninetyfourxsngwsapb.SideBarCache;
import com.didi.sdk.foundation.hybrid.view.HybridFragment;
import com.peltelin.driver.R;
import com.peltelin.driver.home.component.mainview.HomeV1Fragment;
import com.peltelin.driver.home.main.DriverActivity;
import com.peltelin.driver.home.main.MainActivity;
import com.peltelin.driver.msg.msgbox.MsgBoxActivity;
import com.peltelin.server.AppServer;
import com.peltelin.server.HomeApis;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeViewTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        // the home request is sent at most once a second: each test starts as a new app would
        java.lang.reflect.Field last = HomeRequest.class.getDeclaredField("sRefreshIndexNewTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        last = HomeRequest.class.getDeclaredField("sRefreshIndexActTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity start(String index) {
        server.state.put(HomeApis.INDEX, "{\"errno\":0,\"data\":" + index + "}");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The texts a view shows, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static Fragment page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.home_page);
    }

    private static String homeVersion() {
        return KVStorageService.getInstance().getStorage("home_version").get("home_version", null);
    }

    @Test
    public void v1HomeListsHeaderRewardsCardsAndATapOpensTheCardLink() throws Exception {
        server.state.put(HomeApis.ACTS, "{\"errno\":0,\"data\":{\"head\":{\"title\":\"My rewards\"},"
                + "\"banners\":[{\"imgUrl\":\"http://127.0.0.1/b.png\",\"jumpUrl\":\"http://127.0.0.1/b\",\"jumpUrlType\":\"h5\"}]}}");
        MainActivity activity = start("{\"unionVersion\":0,\"driverInfo\":{\"regStatus\":1},\"header\":{\"text\":\"Good morning\"},"
                + "\"cards\":[{\"type\":3,\"msg\":{\"title\":\"Card title\",\"text\":\"Card text\",\"bottom\":{\"url\":\"http://127.0.0.1/card\"}}},"
                + "{\"type\":99,\"msg\":{\"title\":\"From a newer server\"}}]}");
        waitFor(() -> page(activity) instanceof HomeV1Fragment && ((RecyclerView) activity.findViewById(R.id.home_list)).getAdapter().getItemCount() > 1);
        assertEquals("hh_v1_home", homeVersion());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v1_title).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.v2_title).getVisibility());

        RecyclerView list = activity.findViewById(R.id.home_list);
        int[] types = new int[list.getAdapter().getItemCount()];
        for (int i = 0; i < types.length; i++) {
            types[i] = list.getAdapter().getItemViewType(i);
        }
        // header, reward header, banner, normal card, the unknown card (shown as the empty row)
        assertEquals("[0, 7, 11, 3, 99]", java.util.Arrays.toString(types));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View card = list.getLayoutManager().findViewByPosition(3);
        assertTrue(texts(card).contains("Card title"));
        assertTrue(texts(list).contains("Good morning"));
        card.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://127.0.0.1/card", opened.getDataString());
    }
}
