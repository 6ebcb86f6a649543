/*
 * Binds a listener to OspreyOrderStriveSuccReq payloads with fixed, final answers to the base
 * class's type questions. It mirrors the fail and strived listeners beside it and differs only in
 * the payload push type and class. It stays abstract, so a concrete subclass must finish it.
 */
package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OspreyOrderStriveSuccReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

/**
 * - ********************************************************************************************************
 *
 * >  **Payload 结构体逻辑类型编号**   :    kPushMessageTypeOspreyOrderStriveSuccReq
 *
 * - **********************************************************************************************************
 *
 * @see [OspreyOrderStriveSuccReq]
 */
abstract class OrderStriveSucceedDiPushListener : AbsNormalDiPushListener<OspreyOrderStriveSuccReq>() {

    /**
     * push消息的结构类型
     */
    final override fun getMsgTypeEnum(): MsgType {
        return MsgType.kMsgTypeAppPushMessageReq
    }

    /**
     * Payload 的业务类型
     */
    final override fun getPayloadTypeEnum(): PushMessageType {
        // This must name the same message as the header comment and as the class returned below.
        return PushMessageType.kPushMessageTypeOspreyOrderStriveSuccReq
    }

    /**
     * Payload 对应的消息类
     */
    final override fun getPayloadMsgTypeClazz(): Class<OspreyOrderStriveSuccReq> {
        return OspreyOrderStriveSuccReq::class.java
    }

}
