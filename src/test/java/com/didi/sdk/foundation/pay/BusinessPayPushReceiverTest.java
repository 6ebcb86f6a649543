/*
 * Feeds pay pushes straight into a BusinessPayPushReceiver and checks what reaches the pay result
 * listeners. A pay push for the driver's running order is passed on once, and its repeat is
 * dropped. A payload that is not a valid pay request reaches no listener and is logged. The
 * listener is added to the shared PayServiceProviderImpl list before each test and removed after
 * it, so entries from one test do not leak into another.
 */
package com.didi.sdk.foundation.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.serving.OrderServingService;
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.protobuf.PushMsg;
import com.peltelin.server.AppServer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import okio.ByteString;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BusinessPayPushReceiverTest {

    private final List<String> paid = new ArrayList<>();
    private final PayServiceProviderImpl.PayResultListener listener = (oid, ok, tips) -> paid.add(oid + " " + tips);
    private final int type = MsgType.kMsgTypeAppPushMessageReq.getValue();

    @Before
    public void listen() {
        PayServiceProviderImpl.getListeners().add(listener);
    }

    @After
    public void stop() {
        PayServiceProviderImpl.getListeners().remove(listener);
    }

    /**
     * Wraps any payload in a push message typed as a driver pay request; the overload below builds
     * that payload from an order id.
     */
    private static byte[] payPush(byte[] payload) {
        return new PushMsg.Builder().type(PushMessageType.kPushMessageTypeDriverMsgPayReq.getValue())
                .payload(ByteString.of(payload)).build().toByteArray();
    }

    private static byte[] payPush(String oid) {
        return payPush(new DriverMsgPayReq.Builder().oid(oid).build().toByteArray());
    }

    @Test
    public void payPushReachesTheListenersOnceAndItsRepeatIsDropped() throws Exception {
        // the order module serves the driver's running order, as the server tells it
        AppServer server = AppServer.start();
        // Logging in uid 9 and storing X1 as its running order lets refreshOrder fill the order
        // cache; the loop waits up to 400 × 50 ms for it.
        DriverInfoService.getInstance().login(Collections.singletonMap("uid", "9"));
        server.state.put(AppServer.runningOrderKey("9"), Map.of("oid", "X1", "status", 4));
        OrderServingService.getInstance().refreshOrder();
        for (int i = 0; i < 400 && !"X1".equals(OrderServingService.getInstance().getOrderCache().getOrderId()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The server is stopped before the pushes, so they are handled with no server running.
        server.stop();
        BusinessPayPushReceiver receiver = new BusinessPayPushReceiver();
        receiver.onReceive(type, payPush("X1"));
        receiver.onReceive(type, payPush("X1"));
        // Two identical pushes yield a single entry, made of the oid and the tips text.
        assertEquals(List.of("X1 The passenger has paid"), paid);
    }

    @Test
    public void malformedPayPushIsDroppedAndLogged() {
        new BusinessPayPushReceiver().onReceive(type, payPush(new byte[] {10, 100, 65}));
        assertTrue(paid.isEmpty());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("Dropped a malformed push")));
    }
}
