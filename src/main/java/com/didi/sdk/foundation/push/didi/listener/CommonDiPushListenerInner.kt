/*
 * Parses each push received for its message type as a BinaryMsg. The payload, decoded as UTF-8
 * text, goes to every registered listener whose target type equals the BinaryMsg type. The message
 * type defaults to kMsgTypeCdntSvrDownReq; the Hh subclass passes its own.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Wire
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Receives the BinaryMsg pushes of one message type and hands each payload, as text, to the
 * common listeners whose target type is the message's type.
 */
open class CommonDiPushListenerInner(private val msgType: MsgType = MsgType.kMsgTypeCdntSvrDownReq) :
    AbsPushRcvDataListener() {

    /**
     * Copy-on-write, so listeners may be added or removed while onReceive iterates. A listener
     * added twice is held once.
     */
    private val listeners = CopyOnWriteArraySet<CommonDiPushListener>()

    fun addListener(listener: CommonDiPushListener) = listeners.add(listener)

    fun removeListener(listener: CommonDiPushListener) = listeners.remove(listener)

    override fun getMsgType(): Int = msgType.value

    override fun onReceive(msgType: Int, data: ByteArray) {
        // A push that will not parse is logged and dropped, so no listener sees it.
        val msg = try {
            Wire().parseFrom(data, BinaryMsg::class.java)
        } catch (e: Exception) {
            BusinessLogger.getInstance().error("Dropped a malformed push.", e)
            return
        }
        for (listener in listeners) {
            if (listener.getTargetMsgType() == msg.type) {
                try {
                    // A missing payload reaches the listener as null. A throw from one listener is
                    // logged, so the listeners after it still get the message.
                    listener.onReceived(msg.payload?.utf8())
                } catch (t: Throwable) {
                    BusinessLogger.getInstance().error("Push listener failed.", t)
                }
            }
        }
    }
}
