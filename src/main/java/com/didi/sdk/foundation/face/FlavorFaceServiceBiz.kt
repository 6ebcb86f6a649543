/*
 * Sends face-verification outcomes to the server through the shared network engine.
 * reportFaceVerifyResult unpacks a verify result and forwards it to dNotifyFaceServiceStatus,
 * which builds a request for the dNotifyFaceServiceStatus/index path. dNotifyCarFaceServiceStatus
 * posts to that same path with a smaller field set plus great_id. Each request takes its host from
 * RequestEnvService when the call is made, not from FaceConstants.host. The caller's callback
 * receives the BaseNetResponse. The object keeps no state between calls.
 */
package com.didi.sdk.foundation.face

import com.didi.sdk.business.api.FaceVerifyService
import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback

class FlavorFaceServiceBiz {
    companion object {
        /**
         * 上传人脸审核结果
         * @param bizCode
         * @param sessionId
         * @param result
         * @param callback
         */
        @JvmStatic
        fun reportFaceVerifyResult(bizCode: Int, sessionId: String?, result: FaceVerifyService.UserFaceVerifyResult,
                                   callback: NetRequestCallback<BaseNetResponse>) {
            // Flattens the verify result into the status report: its resultCode goes out as both
            // face_ret_code and face_ret_result_code.
            dNotifyFaceServiceStatus(bizCode, sessionId, result.sessionId, result.resultCode,
                    result.resultCode, result.subCode, result.resultMessage, callback)
        }

        /**
         * 上传人脸服务的状态和返回值
         *
         * @param bizCode
         * @param sessionId
         * @param resultSessionId
         * @param resultUniCode
         * @param resultCode
         * @param resultSubCode
         * @param resultMessage
         * @param callback
         */
        fun dNotifyFaceServiceStatus(bizCode: Int, sessionId: String?, resultSessionId: String?, resultUniCode: Int?,
                                     resultCode: Int?, resultSubCode: Int?, resultMessage: String?,
                                     callback: NetRequestCallback<BaseNetResponse>) {
            // Nullable arguments go straight to addParam, so NetRequest.Builder decides how a null
            // value is sent or dropped. The host is looked up on every call, so a change of
            // environment applies to the next report.
            NetEngine.getInstance().send(NetRequest.Builder()
                    .host(RequestEnvService.getInstance().host)
                    .path("dNotifyFaceServiceStatus/index")
                    .addParam("biz_code", bizCode)
                    .addParam("session_id", sessionId)
                    .addParam("face_ret_session_id", resultSessionId)
                    .addParam("face_ret_code", resultUniCode)
                    .addParam("face_ret_result_code", resultCode)
                    .addParam("face_ret_result_sub_code", resultSubCode)
                    .addParam("face_ret_result_msg", resultMessage)
                    .build(), callback)
        }

        /**
         * 上传人脸服务的状态和返回值
         *
         * @param bizCode
         * @param resultUniCode
         * @param greatId
         * @param callback
         */
        fun dNotifyCarFaceServiceStatus(bizCode: Int, resultUniCode: Int?, greatId: String?,
                                        callback: NetRequestCallback<BaseNetResponse>) {
            // This uses the same path as dNotifyFaceServiceStatus but sends only biz_code,
            // face_ret_code and great_id. The session id, result code, sub-code and message are
            // left out of the request.
            NetEngine.getInstance().send(NetRequest.Builder()
                    .host(RequestEnvService.getInstance().host)
                    .path("dNotifyFaceServiceStatus/index")
                    .addParam("biz_code", bizCode)
                    .addParam("face_ret_code", resultUniCode)
                    .addParam("great_id", greatId)
                    .build(), callback)
        }

        fun reportServerError(bizCode: Int, faceSession: String) {
            //todo 上传error信息
        }
    }
}
