package com.didi.sdk.foundation.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.peltelin.server.AppServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetEngineTest {

    private AppServer server;
    private final Recorder callback = new Recorder();

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void serverErrorGoesToOnFailure() {
        NetEngine.getInstance().execute(new NetRequest.Builder().path("dNoSuchApi/index").build(), callback);
        // These checks follow execute directly, so the test relies on execute reporting before it
        // returns.
        assertNull(callback.success);
        assertEquals(404, callback.failure.errno);
        assertEquals("no handler for api dNoSuchApi/index", callback.failure.errmsg);
    }

    @Test
    public void unreachableServerGoesToOnFailureOnTheMainThread() throws Exception {
        server.stop();
        NetEngine.getInstance().send(new NetRequest.Builder().path("dIndex/index").build(), callback);
        // send answers later, so the test polls up to 2000 × 10 ms, idling the main looper so the
        // posted failure can run.
        for (int i = 0; i < 2000 && callback.failure == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(NetEngine.ERRNO_NO_ANSWER, callback.failure.errno);
        assertSame(Looper.getMainLooper().getThread(), callback.thread);
    }

    /**
     * The fields are volatile, so values written by a callback on any thread are seen by the
     * thread that reads them.
     */
    private static class Recorder implements NetRequestCallback<BaseNetResponse> {
        volatile BaseNetResponse success;
        volatile BaseNetResponse failure;
        volatile Thread thread;

        @Override
        public void onSuccess(String id, BaseNetResponse response) {
            success = response;
        }

        @Override
        public void onFailure(String id, BaseNetResponse response) {
            thread = Thread.currentThread();
            failure = response;
        }
    }
}
