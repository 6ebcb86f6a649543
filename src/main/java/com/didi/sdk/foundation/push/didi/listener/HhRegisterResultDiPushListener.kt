package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsJsonDiPushListener

/** Handles the driver sign-up result (a JSON payload). */
abstract class HhRegisterResultDiPushListener : AbsJsonDiPushListener(PushMessageType.kPushMessageTypeRegisterResultReq)
