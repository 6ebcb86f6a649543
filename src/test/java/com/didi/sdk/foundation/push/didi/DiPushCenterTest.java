package com.didi.sdk.foundation.push.didi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.dpush.PushRcvManager;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.standin.PushServer;
import com.peltelin.driver.R;
import com.peltelin.driver.msg.HomeMsgHandler;
import com.peltelin.driver.msg.db.HomeMsg;
import com.peltelin.driver.msg.msgbox.MsgBoxActivity;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import okio.ByteString;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiPushCenterTest {

    private PushServer server;

    @After
    public void tearDown() throws Exception {
        DiPushCenter.INSTANCE.stop();
        if (server != null) {
            server.close();
        }
    }

    /** A push handler, listed in the test services, that wraps the listeners of this test. */
    public static class WrappingHandler implements DiPushCenter.PushHandler {
        /**
         * The map is static and keyed by the original listener, so register and unregister resolve
         * the same listener to the same wrapper; computeIfAbsent creates the wrapper only on first
         * use.
         */
        static final Map<AbsPushRcvDataListener, AbsPushRcvDataListener> wrappers = new ConcurrentHashMap<>();

        @Override
        public AbsPushRcvDataListener resolve(AbsPushRcvDataListener listener) {
            // Listeners of any other type pass through unwrapped.
            if (!(listener instanceof CountingListener)) {
                return listener;
            }
            return wrappers.computeIfAbsent(listener, l -> new AbsPushRcvDataListener() {
                @Override
                public int getMsgType() {
                    return l.getMsgType();
                }

                @Override
                public void onReceive(int msgType, byte[] data) {
                    l.onReceive(msgType, data);
                }
            });
        }

        @Override
        public void remove(AbsPushRcvDataListener listener) {
            // Dropping the entry here is what the first test checks after unregistering.
            wrappers.remove(listener);
        }
    }

    static class CountingListener extends AbsPushRcvDataListener {
        int received;

        @Override
        public int getMsgType() {
            // 4242 is the type the first test dispatches on.
            return 4242;
        }

        @Override
        public void onReceive(int msgType, byte[] data) {
            received++;
        }
    }

    @Test
    public void anUnregisteredListenerGetsNoMorePushesThroughItsWrapper() {
        CountingListener listener = new CountingListener();
        DiPushCenter.INSTANCE.registerPushListener(listener);
        PushRcvManager.getInstance().dispatch(4242, new byte[0]);
        assertEquals(1, listener.received);

        DiPushCenter.INSTANCE.unregisterPushListener(listener);
        PushRcvManager.getInstance().dispatch(4242, new byte[0]);
        // The count stays at 1, because the second dispatch no longer reaches the listener.
        assertEquals(1, listener.received);
        assertFalse(WrappingHandler.wrappers.containsKey(listener));
    }

    @Test
    public void marketingPushSentThroughTheServerShowsInTheMessageBox() throws Exception {
        server = PushServer.start();
        DriverInfoService.getInstance().login(Collections.singletonMap("uid", "7"));
        // Logging uid 7 in makes the client connect; the test fails if no client has connected
        // within the wait.
        assertTrue(server.awaitClient(5000));

        server.push(MsgType.kMsgTypeAppPushMessageReq.getValue(), new PushMsg.Builder().p_id(11L)
                .type(PushMessageType.kPushMessageTypeMarketingMsgReq.getValue())
                .payload(ByteString.encodeUtf8("{\"title\":\"Bonus week\"}")).build().toByteArray());
        // The push arrives through the server, so this polls up to 2000 × 10 ms until the handler
        // holds a message.
        for (int i = 0; i < 2000 && HomeMsgHandler.INSTANCE.getMessages().isEmpty(); i++) {
            Thread.sleep(10);
        }

        MsgBoxActivity box = Robolectric.buildActivity(MsgBoxActivity.class).setup().get();
        ListView list = box.findViewById(R.id.msg_box_list);
        // The first row's title comes from the payload's JSON title field.
        assertEquals("Bonus week", ((HomeMsg) list.getAdapter().getItem(0)).getMTitle());
    }
}
