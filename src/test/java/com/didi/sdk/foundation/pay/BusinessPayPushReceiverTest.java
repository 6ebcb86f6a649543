package com.didi.sdk.foundation.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.protobuf.PushMsg;
import java.util.ArrayList;
import java.util.List;
import okio.ByteString;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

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

    private static byte[] payPush(byte[] payload) {
        return new PushMsg.Builder().type(PushMessageType.kPushMessageTypeDriverMsgPayReq.getValue())
                .payload(ByteString.of(payload)).build().toByteArray();
    }

    private static byte[] payPush(String oid) {
        return payPush(new DriverMsgPayReq.Builder().oid(oid).build().toByteArray());
    }

    @Test
    public void payPushReachesTheListenersOnceAndItsRepeatIsDropped() {
        ServingOrderForTest.orderId = "X1";
        BusinessPayPushReceiver receiver = new BusinessPayPushReceiver();
        receiver.onReceive(type, payPush("X1"));
        receiver.onReceive(type, payPush("X1"));
        assertEquals(List.of("X1 The passenger has paid"), paid);
    }

    @Test
    public void malformedPayPushIsDroppedAndLogged() {
        new BusinessPayPushReceiver().onReceive(type, payPush(new byte[] {10, 100, 65}));
        assertTrue(paid.isEmpty());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("Dropped a malformed push")));
    }
}
