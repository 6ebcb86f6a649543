/*
 * A template for app-push handlers. The subclass names the message type, the envelope's payload
 * type and the Wire class of the payload. onReceive parses the PushMsg envelope, returns on any
 * other payload type, parses the payload into that class and calls onReceived. A parse failure is
 * logged and the push dropped.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.protobuf.PushMsg
import com.squareup.wire.Message
import com.squareup.wire.Wire

/** A handler of app pushes whose payload is a Wire message of one payload type. */
abstract class AbsNormalDiPushListener<T : Message> : AbsPushRcvDataListener(), DiPushListener {

    /**
     * One Wire instance per handler serves both parses and is also passed to onReceived.
     */
    private val wire = Wire()

    abstract fun getMsgTypeEnum(): MsgType

    abstract fun getPayloadTypeEnum(): PushMessageType

    abstract fun getPayloadMsgTypeClazz(): Class<T>

    abstract fun onReceived(wire: Wire, msg: T)

    override fun getMsgType(): Int = getMsgTypeEnum().value

    override fun onReceive(msgType: Int, data: ByteArray) {
        val payload = try {
            val push = wire.parseFrom(data, PushMsg::class.java)
            if (push.type != getPayloadTypeEnum().value) return
            // A missing payload is parsed from zero bytes, giving a message with all fields unset
            // instead of an error.
            wire.parseFrom(push.payload?.toByteArray() ?: ByteArray(0), getPayloadMsgTypeClazz())
        } catch (e: Exception) {
            BusinessLogger.getInstance().error("Dropped a malformed push.", e)
            return
        }
        // This call is outside the try, so an exception from onReceived reaches the caller.
        onReceived(wire, payload)
    }
}
