/*
 * Pins, for a listener over DriverNewOrderComingReq payloads, the outer message type, the payload
 * push type and the payload class that its base class asks for. All three are final, and the class
 * stays abstract, so a concrete subclass is still needed.
 */
package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.DriverNewOrderComingReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

/**
 * - **********************************************************************************************************
 *
 * >  ** Payload 结构体逻辑类型编号: ** kPushMessageTypeDriverNewOrderComingReq
 *
 * **********************************************************************************************************
 */
abstract class BroadOrderDiPushListener : AbsNormalDiPushListener<DriverNewOrderComingReq>() {

    final override fun getMsgTypeEnum(): MsgType {
        return MsgType.kMsgTypeAppPushMessageReq
    }

    final override fun getPayloadTypeEnum(): PushMessageType {
        // Keep this in step with the payload type number in the header comment and with the class
        // returned below.
        return PushMessageType.kPushMessageTypeDriverNewOrderComingReq
    }

    final override fun getPayloadMsgTypeClazz(): Class<DriverNewOrderComingReq> {
        return DriverNewOrderComingReq::class.java
    }

}
