/*
 * A Wire message with a single string field, oid, at tag 1. It is made only through Builder.build,
 * which passes the Builder to the private constructor. The Builder's copy constructor starts from
 * an existing message.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

/** The pay push: the order that was paid. */
public final class DriverMsgPayReq extends Message {

    @ProtoField(tag = 1, type = STRING)
    public final String oid;

    private DriverMsgPayReq(Builder b) {
        oid = b.oid;
        setBuilder(b);
    }

    public static final class Builder extends Message.Builder<DriverMsgPayReq> {
        public String oid;

        public Builder() {
        }

        public Builder(DriverMsgPayReq m) {
            super(m);
            // A null message leaves oid null, giving an empty builder.
            if (m != null) oid = m.oid;
        }

        public Builder oid(String v) { oid = v; return this; }

        @Override
        public DriverMsgPayReq build() {
            return new DriverMsgPayReq(this);
        }
    }
}
