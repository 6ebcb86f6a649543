package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsJsonDiPushListener

/** Handles the marketing push (a JSON payload). */
abstract class HhMarketingMsgDiPushListener : AbsJsonDiPushListener(PushMessageType.kPushMessageTypeMarketingMsgReq)
