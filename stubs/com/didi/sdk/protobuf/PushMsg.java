/*
 * Unlike Wire-generated messages, this stub overrides neither equals nor hashCode, so two
 * instances with equal fields are still unequal.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.UINT64;

/**
 * Stand-in for the outside push SDK's app push envelope (Wire 1.x): the push id the arrival
 * report names, the payload's type and the payload.
 */
public final class PushMsg extends Message {

    @ProtoField(tag = 1, type = UINT64)
    public final Long p_id;
    @ProtoField(tag = 2, type = INT32)
    public final Integer type;
    @ProtoField(tag = 3, type = BYTES)
    public final ByteString payload;

    private PushMsg(Builder b) {
        p_id = b.p_id;
        type = b.type;
        payload = b.payload;
        setBuilder(b);
    }

    public static final class Builder extends Message.Builder<PushMsg> {
        public Long p_id;
        public Integer type;
        public ByteString payload;

        public Builder() {
        }

        public Builder(PushMsg m) {
            super(m);
            if (m == null) return;
            p_id = m.p_id;
            type = m.type;
            payload = m.payload;
        }

        public Builder p_id(Long v) { p_id = v; return this; }
        public Builder type(Integer v) { type = v; return this; }
        public Builder payload(ByteString v) { payload = v; return this; }

        @Override
        public PushMsg build() {
            return new PushMsg(this);
        }
    }
}
