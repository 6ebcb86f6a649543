package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/** The push connection's message types. */
public enum MsgType implements ProtoEnum {
    /** An app push: a PushMsg envelope (push id, payload type, payload). */
    kMsgTypeAppPushMessageReq(0x0100),
    /** A BinaryMsg for the common push listeners. */
    kMsgTypeCdntSvrDownReq(0x0101),
    /**
     * Each value is the number the push connection carries. Listeners register by it through
     * getValue().
     */
    kMsgTypeHhCdntSvrDownReq(0x0102),
    /** A BinaryMsg whose payload is a UnifyReq, for the DMC push listeners. */
    kMsgTypeDmcSvrDownReq(0x0103),
    kMsgTypeHhDmcSvrDownReq(0x0104);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
