package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.ProtoEnum;

/** The payload types of an app push (the type field of its envelope). */
public enum PushMessageType implements ProtoEnum {
    /**
     * These numbers must match the type field as the sender writes it. Renumbering one breaks
     * decoding.
     */
    kPushMessageTypeDriverMsgPayReq(1),
    kPushMessageTypeMarketingMsgReq(2),
    kPushMessageTypePaidMsgReq(3),
    kPushMessageTypeRegisterResultReq(4);

    private final int value;

    PushMessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
