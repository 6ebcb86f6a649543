/*
 * Parses each push of its message type as a BinaryMsg and then reads its payload as a UnifyReq.
 * Each listener that names the BinaryMsg type gets that UnifyReq wrapped in its own DmcMessage.
 * The message type defaults to kMsgTypeDmcSvrDownReq; the Hh subclass passes its own.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.dmc.model.DmcMessage
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.UnifyReq
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Wire
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Receives the BinaryMsg pushes of one message type whose payload is a UnifyReq, and hands each,
 * as a DmcMessage, to the DMC listeners that name the message's type.
 */
open class DmcDiPushListenerInner(private val msgType: MsgType = MsgType.kMsgTypeDmcSvrDownReq) :
    AbsPushRcvDataListener() {

    private val listeners = CopyOnWriteArraySet<DmcDiPushListener<*>>()

    fun addListener(listener: DmcDiPushListener<*>) = listeners.add(listener)

    fun removeListener(listener: DmcDiPushListener<*>) = listeners.remove(listener)

    override fun getMsgType(): Int = msgType.value

    override fun onReceive(msgType: Int, data: ByteArray) {
        val wire = Wire()
        val msg: BinaryMsg
        val req: UnifyReq
        try {
            msg = wire.parseFrom(data, BinaryMsg::class.java)
            // A missing payload is parsed from zero bytes, which gives a UnifyReq with every field
            // null rather than an error.
            req = wire.parseFrom(msg.payload?.toByteArray() ?: ByteArray(0), UnifyReq::class.java)
        } catch (e: Exception) {
            BusinessLogger.getInstance().error("Dropped a malformed push.", e)
            return
        }
        for (listener in listeners) {
            // A listener is called once per push, however many of its target types match.
            if (msg.type in listener.getTargetMsgTypes()) {
                deliver(req, listener)
            }
        }
    }

    /**
     * The generic parameter captures the star-typed listener as DmcDiPushListener<T>, so it can be
     * passed to DmcMessage for its own T. The same UnifyReq goes to every listener, and a throw is
     * logged so later listeners still run.
     */
    private fun <T> deliver(req: UnifyReq, listener: DmcDiPushListener<T>) {
        try {
            listener.onReceived(DmcMessage(req, listener))
        } catch (t: Throwable) {
            BusinessLogger.getInstance().error("Push listener failed.", t)
        }
    }
}
