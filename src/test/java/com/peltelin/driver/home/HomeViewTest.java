/*
 * Runs the main activity under Robolectric against a local AppServer and checks which home page
 * the server's index reply selects: the V1 list, the V2 page with its online control panel, or the
 * registration web page. The server's state map holds a canned JSON reply for each API, or a test
 * registers its own handler for a path. setUp resets static throttle times and in-flight requests
 * by reflection and re-registers the banner's running-order receiver, so each test starts as a
 * fresh launch would. Tests poll with waitFor because the server answers in real time, and
 * tearDown destroys any activity still held in controller before stopping the server.
 */
package com.peltelin.driver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.api.KVStorageService;
import com.didi.sdk.business.api.serving.OrderServingService;
import com.didi.sdk.business.core.home.HHHomeFragment;
import com.didi.sdk.business.core.home.api.HomeRequest;
import com.didi.sdk.business.core.home.component.widgets.sidebar.SideBarCache;
import com.didi.sdk.foundation.hybrid.view.HybridFragment;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.home.banner.HomeBanner;
import com.peltelin.driver.home.banner.internal.PopupDialogFragment;
import com.peltelin.driver.home.component.mainview.HomeV1Fragment;
import com.peltelin.driver.home.main.DriverActivity;
import com.peltelin.driver.home.main.MainActivity;
import com.peltelin.driver.msg.msgbox.MsgBoxActivity;
import com.peltelin.driver.util.DriverConstants;
import com.peltelin.server.AppServer;
import com.peltelin.server.HomeApis;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeViewTest {

    /**
     * Started fresh for each test; tests fill its state map before the activity starts so the
     * launch's requests find their replies.
     */
    private AppServer server;
    /**
     * Set by start or by a test; tearDown destroys it when non-null, so a test that destroys the
     * activity itself sets it back to null to avoid a second destroy.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        // the home request is sent at most once a second: each test starts as a new app would
        java.lang.reflect.Field last = HomeRequest.class.getDeclaredField("sRefreshIndexNewTime");
        last.setAccessible(true);
        // The fields are static, so the receiver passed to setLong is null.
        last.setLong(null, 0L);
        last = HomeRequest.class.getDeclaredField("sRefreshIndexActTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        // and with no load of an earlier test's app still counted as running
        for (String name : new String[]{"currentRequest", "pendingRequest"}) {
            java.lang.reflect.Field request = HomeRepository.class.getDeclaredField(name);
            request.setAccessible(true);
            request.set(null, null);
        }
        // HomeBanner registers its running-order receiver once, as the app's process starts using
        // it; Robolectric drops registered receivers between tests
        java.lang.reflect.Field receiver = HomeBanner.class.getDeclaredField("mCheckPendingOrderReceiver");
        receiver.setAccessible(true);
        // Registers only when the application has no receiver for the action yet, so the receiver
        // is not added twice within one test's application.
        if (shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(DriverConstants.runningOrderResultAction)).isEmpty()) {
            BroadcastUtil.registerSystem((BroadcastReceiver) receiver.get(null), DriverConstants.runningOrderResultAction);
        }
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * Wraps the given JSON as the data of an errno-0 index reply, e.g.
     * start("{\"unionVersion\":1}") makes the server answer {"errno":0,"data":{"unionVersion":1}},
     * then runs the activity to resumed with setup(); the reply must be stored first so the
     * launch's request finds it.
     */
    private MainActivity start(String index) {
        server.state.put(HomeApis.INDEX, "{\"errno\":0,\"data\":" + index + "}");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /**
     * Tries up to 400 times, each time sleeping 50 ms of real time and then running main-looper
     * tasks due within 50 ms of shadow time, so it waits about 20 seconds at most; the final
     * assert fails the test if the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The texts a view shows, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A TextView's own text comes before its children's, so the output lists texts depth first
        // in child order.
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

    /**
     * Null until a page fragment has been added to the home_page container, as in the
     * failed-request test.
     */
    private static Fragment page(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.home_page);
    }

    /**
     * Null when nothing has been stored yet; tests compare it with hh_v1_home or hh_v2_home to see
     * which home the app recorded.
     */
    private static String homeVersion() {
        return KVStorageService.getInstance().getStorage("home_version").get("home_version", null);
    }

    @Test
    public void v1HomeListsHeaderRewardsCardsAndATapOpensTheCardLink() throws Exception {
        // The acts reply supplies the reward header and one banner row; the message pushed next is
        // handed in before launch so it appears as the list's last row.
        server.state.put(HomeApis.ACTS, "{\"errno\":0,\"data\":{\"head\":{\"title\":\"My rewards\"},"
                + "\"banners\":[{\"imgUrl\":\"http://127.0.0.1/b.png\",\"jumpUrl\":\"http://127.0.0.1/b\",\"jumpUrlType\":\"h5\"}]}}");
        com.peltelin.driver.msg.db.HomeMsg pushed = new com.peltelin.driver.msg.db.HomeMsg();
        pushed.setMTitle("Pushed");
        pushed.setMLeftPicUrl("http://127.0.0.1/p.png");
        com.peltelin.driver.msg.HomeMsgHandler.INSTANCE.handle(pushed);
        // unionVersion 0 with regStatus 1 selects the V1 home; the second card has type 99, which
        // the list must still render.
        MainActivity activity = start("{\"unionVersion\":0,\"driverInfo\":{\"regStatus\":1},\"header\":{\"text\":\"Good morning\"},"
                + "\"cards\":[{\"type\":3,\"msg\":{\"title\":\"Card title\",\"text\":\"Card text\",\"bottom\":{\"url\":\"http://127.0.0.1/card\"}}},"
                + "{\"type\":99,\"msg\":{\"title\":\"From a newer server\"}}]}");
        // More than one item is needed, since a list with nothing to show still holds its single
        // empty row.
        waitFor(() -> page(activity) instanceof HomeV1Fragment && ((RecyclerView) activity.findViewById(R.id.home_list)).getAdapter().getItemCount() > 1);
        assertEquals("hh_v1_home", homeVersion());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v1_title).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.v2_title).getVisibility());

        RecyclerView list = activity.findViewById(R.id.home_list);
        int[] types = new int[list.getAdapter().getItemCount()];
        for (int i = 0; i < types.length; i++) {
            types[i] = list.getAdapter().getItemViewType(i);
        }
        // header, reward header, banner, normal card, the unknown card (shown as the empty row),
        // the pushed message (a picture card)
        assertEquals("[0, 7, 11, 3, 99, 5]", java.util.Arrays.toString(types));
        // Measuring with 0, 0 (unspecified) and laying out at 1080 by 1920 makes the RecyclerView
        // create and bind its rows, which it does only on layout; without this findViewByPosition
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 3 holds the type-3 card in the six-row order asserted above.
        View card = list.getLayoutManager().findViewByPosition(3);
        assertTrue(texts(card).contains("Card title"));
        assertTrue(texts(list).contains("Good morning"));
        card.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://127.0.0.1/card", opened.getDataString());
    }

    @Test
    public void regStatusZeroShowsTheRegistrationWebPage() throws Exception {
        // regStatus 0 leads to the registration page even though unionVersion 1 would otherwise
        // select V2.
        MainActivity activity = start("{\"unionVersion\":1,\"driverInfo\":{\"regStatus\":0,\"regUrl\":\"http://127.0.0.1/register\"}}");
        waitFor(() -> page(activity) instanceof HybridFragment);
        WebView web = ((HybridFragment) page(activity)).getWebView();
        assertEquals("http://127.0.0.1/register", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void failedHomeRequestShowsNoPageUntilTheBusAsksForAReload() throws Exception {
        // A one-element array lets the handler lambda read a flag the test changes later.
        boolean[] down = {true};
        // Replaces the state-based index reply: while down, every call fails with status 503.
        server.handle("dIndex/index", call -> {
            if (down[0]) {
                throw new AppServer.Failure(503, "down");
            }
            return "{\"errno\":0,\"data\":{\"unionVersion\":0,\"driverInfo\":{\"regStatus\":1}}}";
        });
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Waits past the one-second spacing of home requests, so the failed launch request has
        // completed and the reload below is not held back by it.
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper();
        assertNull(page(activity));
        down[0] = false;
        // Posting this plain string on the default bus is what makes the home send its request
        // again.
        EventBus.getDefault().post("HHV1HOMETOOLS");
        waitFor(() -> page(activity) instanceof HomeV1Fragment);
        // no cards and no messages: the list shows its empty row
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.home_list)).getAdapter().getItemCount());
    }

    @Test
    public void unionVersionOneShowsV2WhoseControlPanelGoesOnlineAndOffline() throws Exception {
        // unionVersion 1 with regStatus 1 selects the V2 page.
        MainActivity activity = start("{\"unionVersion\":1,\"driverInfo\":{\"regStatus\":1}}");
        waitFor(() -> page(activity) instanceof HHHomeFragment);
        assertEquals("hh_v2_home", homeVersion());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v2_title).getVisibility());
        TextView text = activity.findViewById(R.id.home_v2_btn_text);
        assertEquals("Start", text.getText().toString());

        Thread.sleep(1000); // a second tap within a second is dropped
        activity.findViewById(R.id.home_v2_btn).performClick();
        waitFor(() -> "Listening for orders".equals(text.getText().toString()));
        // The server records the requested status, 1 for online and 0 for offline.
        assertEquals(1, server.state.get(HomeApis.ONLINE_STATUS));
        View background = activity.findViewById(R.id.home_v2_btn_bg_view);
        // The button background is faded to 0.12 while online and back to 1 when offline.
        assertEquals(0.12f, background.getAlpha(), 0.001f);

        Thread.sleep(1000);
        activity.findViewById(R.id.home_v2_btn).performClick();
        waitFor(() -> "Start".equals(text.getText().toString()));
        assertEquals(0, server.state.get(HomeApis.ONLINE_STATUS));
        assertEquals(1f, background.getAlpha(), 0.001f);

        // once the screen is gone the online state service no longer holds its panel
        View panel = activity.findViewById(R.id.home_v2_control_panel);
        controller.pause().stop().destroy();
        // Cleared so tearDown does not destroy the activity a second time.
        controller = null;
        // The service's private listener set is read by reflection from its singleton instance.
        java.lang.reflect.Field listeners = com.didi.sdk.business.api.OnlineStateService.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertFalse(((java.util.Set<?>) listeners.get(com.didi.sdk.business.api.OnlineStateService.getInstance())).contains(panel));
    }

    @Test
    public void titleButtonsOpenThePersonalCentreAndTheMessageCentre() throws Exception {
        // The info reply supplies the driver's name and phone and a single tool for the side bar.
        server.state.put(HomeApis.INFO, "{\"errno\":0,\"data\":{\"mDriverInfo\":{\"mName\":\"Li Wei\",\"mDriverPhone\":\"138****0000\"},"
                + "\"mTools\":[{\"mToolName\":\"Wallet\",\"mToolUrl\":\"http://127.0.0.1/wallet\"}]}}");
        MainActivity activity = start("{\"unionVersion\":1,\"driverInfo\":{\"regStatus\":1}}");
        waitFor(() -> page(activity) instanceof HHHomeFragment);

        // V2: the drawer opens with the side bar, which shows the server's driver and tools
        Thread.sleep(1000);
        // Both title bars exist in the activity at once; this taps the button in the V2 one.
        activity.findViewById(R.id.v2_title).findViewById(R.id.personalCenterBtn).performClick();
        // (the drawer slides open as it is drawn, which a test does not do)
        View sideBar = activity.findViewById(R.id.home_v2_drawer_content);
        waitFor(() -> texts(sideBar).contains("Li Wei"));
        RecyclerView tools = sideBar.findViewById(R.id.side_bar_recycler_view);
        // The tool list, like the home list, creates its rows only once measured and laid out.
        tools.measure(0, 0);
        tools.layout(0, 0, 600, 1000);
        assertTrue(texts(tools).contains("Wallet"));
        // kept for the next start, and dropped when another driver logs in
        assertEquals("Li Wei", SideBarCache.getInstance().getSideBar().mDriverInfo.mName);
        // Logging in with a different uid clears the cached side bar.
        com.didi.sdk.business.api.DriverInfoService.getInstance().login(Collections.singletonMap("uid", "2"));
        assertNull(SideBarCache.getInstance().getSideBar());

        // V1: the personal centre is a screen of its own
        Thread.sleep(1000);
        // The V1 title's button starts DriverActivity instead of opening a drawer.
        activity.findViewById(R.id.v1_title).findViewById(R.id.personalCenterBtn).performClick();
        assertEquals(DriverActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(1000);
        activity.findViewById(R.id.v2_title).findViewById(R.id.msgCenterBtn).performClick();
        assertEquals(MsgBoxActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void popupBannerShowsAtLaunchWithNoRunningOrderAndATapOpensItsLink() throws Exception {
        // The popup reply holds two banners, and only the first has a displayH5Url.
        server.state.put(HomeApis.POPUP, "{\"errno\":0,\"data\":{\"homeBanner\":[{\"id\":\"p1\",\"type\":\"h5\","
                + "\"displayH5Url\":\"http://127.0.0.1/popup\",\"to_page_link\":\"http://127.0.0.1/go\"},{\"id\":\"p2\",\"type\":\"h5\"}]}}");
        // the launch's running-order check finds none, so the popup is asked for
        MainActivity activity = start("{\"unionVersion\":0,\"driverInfo\":{\"regStatus\":1}}");
        // The dialog fragment is found by its tag, and its view must exist before its child page
        // can be looked up.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("PopupFragment") != null
                && ((Fragment) activity.getSupportFragmentManager().findFragmentByTag("PopupFragment")).getView() != null);
        PopupDialogFragment popup = (PopupDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PopupFragment");
        // the banner without a page is left out
        Fragment banner = popup.getChildFragmentManager().findFragmentById(R.id.popup_page);
        waitFor(() -> "http://127.0.0.1/popup".equals(shadowOf(((HybridFragment) banner).getWebView()).getLastLoadedUrl()));

        // Tapping the placeholder over the page opens to_page_link, not the displayed URL.
        banner.requireView().findViewById(R.id.view_placeholder).performClick();
        assertEquals("http://127.0.0.1/go", shadowOf(activity).getNextStartedActivity().getDataString());
        // the home closes while its popup shows
        assertTrue(popup.isShowing());
        // Destroying while the dialog shows checks that the home closes without failing;
        // controller is cleared so tearDown does not destroy again.
        controller.pause().stop().destroy();
        controller = null;
    }

    @Test
    public void runningOrderAtLaunchIsCachedAndNoPopupIsAskedFor() throws Exception {
        boolean[] asked = {false};
        // Records any popup request so the test can assert that none was sent.
        server.handle("dIndexPopup/index", call -> {
            asked[0] = true;
            return "{\"errno\":0,\"data\":{}}";
        });
        // The running order below is stored under this uid, so the launch's order check finds it.
        com.didi.sdk.business.api.DriverInfoService.getInstance().login(Collections.singletonMap("uid", "7"));
        server.state.put(AppServer.runningOrderKey("7"), java.util.Map.of("oid", "O7", "status", 4));
        MainActivity activity = start("{\"unionVersion\":0,\"driverInfo\":{\"regStatus\":1}}");
        // The running order from the server ends up in the order-serving cache.
        waitFor(() -> "O7".equals(OrderServingService.getInstance().getOrderCache().getOrderId()));
        waitFor(() -> page(activity) instanceof HomeV1Fragment);
        // Half a second more of real and shadow time gives a popup request room to be sent before
        // the assertion that none was.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(asked[0]);
    }
}
