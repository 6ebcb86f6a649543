package com.didi.sdk.foundation.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.FaceVerifyService;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlavorFaceServiceBizTest {

    @Test
    public void verifyResultReachesTheServerInTheFaceFields() throws Exception {
        AppServer server = AppServer.start();
        AppServer.Call[] seen = new AppServer.Call[1];
        server.handle("dNotifyFaceServiceStatus/index", call -> {
            seen[0] = call;
            return "{\"errno\":0}";
        });
        FaceVerifyService.UserFaceVerifyResult result = new FaceVerifyService.UserFaceVerifyResult();
        result.sessionId = "face-s1";
        result.resultCode = 2;
        result.subCode = 7;
        result.resultMessage = "blurred";
        BaseNetResponse[] answer = new BaseNetResponse[1];
        try {
            // Both callback paths store the response, so the loop below ends on either outcome and
            // errno tells them apart.
            FlavorFaceServiceBiz.reportFaceVerifyResult(4, "s1", result, new NetRequestCallback<BaseNetResponse>() {
                @Override
                public void onSuccess(String id, BaseNetResponse response) {
                    answer[0] = response;
                }

                @Override
                public void onFailure(String id, BaseNetResponse response) {
                    answer[0] = response;
                }
            });
            // At most 2000 rounds of 10 ms, about 20 seconds; each round idles the main looper so
            // a callback posted there can run.
            for (int i = 0; i < 2000 && answer[0] == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop();
        }
        assertNotNull(answer[0]);
        assertEquals(0, answer[0].errno);
        assertEquals("4", seen[0].param("biz_code"));
        // The session id sent is the result's "face-s1", not the "s1" passed as the second
        // argument.
        assertEquals("face-s1", seen[0].param("face_ret_session_id"));
        assertEquals("2", seen[0].param("face_ret_result_code"));
        assertEquals("7", seen[0].param("face_ret_result_sub_code"));
        assertEquals("blurred", seen[0].param("face_ret_result_msg"));
    }
}
