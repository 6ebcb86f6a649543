/*
 * Feeds JSON payloads straight to each push listener's onReceive and reads the stored messages
 * back through HomeMsgHandler, whose list holds the newest message at index 0. A driver with uid 7
 * is logged in before each test, and the marketing cases show that the stored message takes that
 * uid and that a payload failing to parse is logged instead of stored.
 */
package com.peltelin.driver.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.DriverInfoService;
import com.peltelin.driver.msg.db.HomeMsg;
import java.util.Collections;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeMsgPushListenersTest {

    @Before
    public void login() {
        DriverInfoService.getInstance().login(Collections.singletonMap("uid", "7"));
    }

    /**
     * Throws IndexOutOfBoundsException when no message was stored.
     */
    private static HomeMsg newest() {
        List<HomeMsg> messages = HomeMsgHandler.INSTANCE.getMessages();
        return messages.get(0);
    }

    @Test
    public void marketingPushIsKeptForTheDriver() throws Exception {
        new MarketingMsgDiPushListener().onReceive(new JSONObject("{\"title\":\"Bonus\",\"uid\":\"1\"}"));
        assertEquals("Bonus", newest().getMTitle());
        // The stored uid comes from the logged-in driver, 7, not from the payload's uid 1.
        assertEquals("7", newest().getMUid());
    }

    @Test
    public void malformedMarketingPushIsDroppedAndLogged() throws Exception {
        // A push_time that is not a number makes parsing fail, so nothing is stored and an error
        // is logged.
        new MarketingMsgDiPushListener().onReceive(new JSONObject("{\"title\":\"Bonus\",\"push_time\":\"soon\"}"));
        assertTrue(HomeMsgHandler.INSTANCE.getMessages().isEmpty());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("Failed to parse data")));
    }

    @Test
    public void paidPushIsKept() throws Exception {
        new PayMsgDiPushListener().onReceive(new JSONObject("{\"title\":\"Order paid\"}"));
        assertEquals("Order paid", newest().getMTitle());
    }

    @Test
    public void registerResultPushIsKept() throws Exception {
        new RegisterResultDiPushListener().onReceive(new JSONObject("{\"title\":\"Sign-up passed\"}"));
        assertEquals("Sign-up passed", newest().getMTitle());
    }
}
