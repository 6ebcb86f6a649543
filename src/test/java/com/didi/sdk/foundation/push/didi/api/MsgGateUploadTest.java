package com.didi.sdk.foundation.push.didi.api;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.ByteArrayPushResponse;
import com.peltelin.server.AppServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgGateUploadTest {

    @Test
    public void appPushArrivalIsReportedToTheServer() throws Exception {
        AppServer server = AppServer.start();
        try {
            // The report is checked as soon as onReceive returns. The server records "3" under the
            // push's p_id of 42.
            new MsgGateUpload().onReceive(new ByteArrayPushResponse(MsgType.kMsgTypeAppPushMessageReq.getValue(),
                    new PushMsg.Builder().p_id(42L).build().toByteArray()));
            assertEquals("3", server.state.get("msgmonitor:42"));
        } finally {
            server.stop();
        }
    }
}
