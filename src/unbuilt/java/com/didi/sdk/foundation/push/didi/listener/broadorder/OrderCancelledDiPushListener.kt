/*
 * Pins, for a listener over DriverOrderCancelledReq payloads, the same three type answers as the
 * other listeners here: outer message type, payload push type and payload class. Each one is
 * final, so a subclass cannot change it.
 */
package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.DriverOrderCancelledReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

/**
 * - **********************************************************************************************************
 *
 * >  ** Payload 结构体逻辑类型编号: ** kPushMessageTypeDriverOrderCancelledReq
 *
 * **********************************************************************************************************
 */
abstract class OrderCancelledDiPushListener : AbsNormalDiPushListener<DriverOrderCancelledReq>() {

    final override fun getMsgTypeEnum(): MsgType {
        return MsgType.kMsgTypeAppPushMessageReq
    }

    final override fun getPayloadTypeEnum(): PushMessageType {
        return PushMessageType.kPushMessageTypeDriverOrderCancelledReq
    }

    final override fun getPayloadMsgTypeClazz(): Class<DriverOrderCancelledReq> {
        // This must be the same type as the generic argument given to AbsNormalDiPushListener, and
        // the compiler rejects any other class here.
        return DriverOrderCancelledReq::class.java
    }

}
