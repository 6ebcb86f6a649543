package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.MsgType

/** The common listeners' adapter for the Hh message type. */
class HhCommonDiPushListenerInner : CommonDiPushListenerInner(MsgType.kMsgTypeHhCdntSvrDownReq)
