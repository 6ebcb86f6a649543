package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsJsonDiPushListener

/** Handles the paid-order notice (a JSON payload). */
abstract class HhPayDiPushListener : AbsJsonDiPushListener(PushMessageType.kPushMessageTypePaidMsgReq)
