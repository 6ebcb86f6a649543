/*
 * Parses each app push as a PushMsg envelope and keeps only those whose type equals the payload
 * type given to the constructor. The payload, read as a UTF-8 JSON object, goes to the subclass's
 * onReceive. Parse failures are logged and the push is dropped.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.protobuf.PushMsg
import com.squareup.wire.Wire
import org.json.JSONObject

/** A handler of app pushes whose payload is a JSON object of one payload type. */
abstract class AbsJsonDiPushListener(private val payloadType: PushMessageType) : AbsPushRcvDataListener(), DiPushListener {

    abstract fun onReceive(data: JSONObject?)

    override fun getMsgType(): Int = MsgType.kMsgTypeAppPushMessageReq.value

    override fun onReceive(msgType: Int, data: ByteArray) {
        val json = try {
            val push = Wire().parseFrom(data, PushMsg::class.java)
            if (push.type != payloadType.value) return
            // A missing payload becomes an empty text, on which JSONObject throws, so it is logged
            // and dropped like malformed JSON.
            JSONObject(push.payload?.utf8() ?: "")
        } catch (e: Exception) {
            BusinessLogger.getInstance().error("Dropped a malformed push.", e)
            return
        }
        // This call is outside the try, so an exception from the handler is not caught or logged
        // here.
        onReceive(json)
    }
}
