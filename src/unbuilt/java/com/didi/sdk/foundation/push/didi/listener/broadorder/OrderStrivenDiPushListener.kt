/*
 * Binds a listener to OspreyOrderStrivedReq payloads by returning final, fixed values for the
 * outer message type, the payload push type and the payload class. Subclasses cannot override
 * these values, and the class stays abstract, so a concrete subclass must still be written.
 */
package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.OspreyOrderStrivedReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

/**
 * - ********************************************************************************************************
 *
 * >  **Payload 结构体逻辑类型编号**   :    kPushMessageTypeOspreyOrderStrivedReq
 *
 * - **********************************************************************************************************
 *
 * @see [OspreyOrderStrivedReq]
 */
abstract class OrderStrivenDiPushListener : AbsNormalDiPushListener<OspreyOrderStrivedReq>() {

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
        return PushMessageType.kPushMessageTypeOspreyOrderStrivedReq
    }

    /**
     * Payload 对应的消息类
     */
    final override fun getPayloadMsgTypeClazz(): Class<OspreyOrderStrivedReq> {
        // The compiler ties this to the generic argument OspreyOrderStrivedReq, so only that class
        // can be returned.
        return OspreyOrderStrivedReq::class.java
    }

}
