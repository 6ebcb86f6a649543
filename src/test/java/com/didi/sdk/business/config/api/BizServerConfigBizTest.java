package com.didi.sdk.business.config.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.server.AppServer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BizServerConfigBizTest {

    private AppServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void doGetConfigHandsTheServersAndroidConfigToTheCallback() throws Exception {
        server = AppServer.start()
                .putConfig("dGetDriverConfig", 1, "{\"errno\":0,\"data\":{\"nav\":\"android\"}}")
                .putConfig("dGetDriverConfig", 2, "{\"errno\":0,\"data\":{\"nav\":\"ios\"}}");
        AtomicReference<String> answer = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        BizServerConfigBiz.Companion.doGetConfig("dGetDriverConfig", new NetRequestCallback<String>() {
            @Override
            public void onSuccess(String id, String response) {
                answer.set(response);
                done.countDown();
            }

            @Override
            public void onFailure(String id, BaseNetResponse response) {
                answer.set("failure " + response.errno + " " + response.errmsg);
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("{\"errno\":0,\"data\":{\"nav\":\"android\"}}", answer.get());
    }
}
