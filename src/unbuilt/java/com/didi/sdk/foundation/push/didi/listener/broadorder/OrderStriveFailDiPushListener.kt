/*
 * Binds a listener to OspreyOrderStriveFailReq payloads by answering the base class's three type
 * questions with fixed, final values. Only the payload push type and the class differ from the
 * sibling listeners in this package, and the class stays abstract, so a concrete subclass is still
 * needed.
 */
package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OspreyOrderStriveFailReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

/**
 * - ********************************************************************************************************
 *
 * >  **Payload 结构体逻辑类型编号**   :    kPushMessageTypeOspreyOrderStriveFailReq
 *
 * - **********************************************************************************************************
 *
 * @see [OspreyOrderStriveFailReq]
 */
abstract class OrderStriveFailDiPushListener : AbsNormalDiPushListener<OspreyOrderStriveFailReq>() {

    /**
     * push消息的结构类型
     */
    final override fun getMsgTypeEnum(): MsgType {
        // Every listener in this package returns this same outer type, so this value alone cannot
        // tell them apart.
        return MsgType.kMsgTypeAppPushMessageReq
    }

    /**
     * Payload 的业务类型
     */
    final override fun getPayloadTypeEnum(): PushMessageType {
        return PushMessageType.kPushMessageTypeOspreyOrderStriveFailReq
    }

    /**
     * Payload 对应的消息类
     */
    final override fun getPayloadMsgTypeClazz(): Class<OspreyOrderStriveFailReq> {
        return OspreyOrderStriveFailReq::class.java
    }

}
