/*
 * Reports that an app push message arrived. As a PushReceiveListener service it keeps only
 * kMsgTypeAppPushMessageReq responses and decodes them into PushMsg with one lazily built Wire. If
 * p_id is present, it sends that id, a fixed arrived state and the client token to a monitoring
 * path on the configured push host.
 */
package com.didi.sdk.foundation.push.didi.api

import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.push.PushConfig
import com.didi.sdk.foundation.push.PushRequestParams
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushClient
import com.didi.sdk.push.PushKey
import com.didi.sdk.push.PushReceiveListener
import com.didi.sdk.push.PushResponse
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.squareup.wire.Wire

/**
 * App上传收到push的进度信息接口类
 */
@ServiceProvider(PushReceiveListener::class)
class MsgGateUpload : PushKey, PushReceiveListener {

    companion object {
        private val sWire by lazy {
            Wire()
        }

        private const val MSG_ARRIVED_PASS = 3//消息到达消息库
    }

    override fun onReceive(response: PushResponse) {
        // Narrows to the ByteArrayPushResponse overload; Kotlin's as cast throws if the response
        // is of another type.
        onReceive(response as ByteArrayPushResponse)
    }

    fun onReceive(response: ByteArrayPushResponse) {
        if (response.msgType == MsgType.kMsgTypeAppPushMessageReq.value) {
            // runCatching turns a decode failure into null, so a malformed payload is dropped
            // without an upload.
            runCatching { sWire.parseFrom(response.originData, PushMsg::class.java) }.getOrNull()?.takeIf {
                it.p_id != null  //p_id是上报的必须字段
            }?.let { uploadPushId(it.p_id.toString()) }
        }
    }


    private fun uploadPushId(pid: String) {
        NetEngine.getInstance().execute(NetRequest.Builder().method(NetRequestType.GET)
                .url(NetEngine.buildUrl(PushConfig.instance.host()))
                .path("/server/msgmonitor/update").body(PushRequestParams.encode(
                        mapOf("p_id" to pid,
                                "state" to MSG_ARRIVED_PASS,
                                "token" to PushClient.getClient().option.token
                        )
                )).build(), null)

    }

    /**
     * The key uses the same message type that onReceive checks, so both match.
     */
    override fun generateKey(): Long = PushKey.Creator.createPushMsgKey(MsgType.kMsgTypeAppPushMessageReq.value).generateKey()


}
