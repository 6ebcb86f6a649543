/*
 * A Wire 1.x message holding a type, payload, city id and two location strings, built through its
 * Builder. Unlike Wire-generated messages, it overrides neither equals nor hashCode, so instances
 * with equal fields compare unequal.
 */
package com.didi.sdk.tpush.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.INT64;
import static com.squareup.wire.Message.Datatype.STRING;

/** Stand-in for the outside push SDK's binary message (Wire 1.x): a type and its payload, with the city. */
public final class BinaryMsg extends Message {

    public static final Long DEFAULT_CITY_ID = 0L;

    @ProtoField(tag = 1, type = INT32)
    public final Integer type;
    @ProtoField(tag = 2, type = BYTES)
    public final ByteString payload;
    @ProtoField(tag = 3, type = INT64)
    public final Long city_id;
    @ProtoField(tag = 4, type = STRING)
    public final String location_country;
    @ProtoField(tag = 5, type = STRING)
    public final String location_cityid;

    private BinaryMsg(Builder b) {
        type = b.type;
        payload = b.payload;
        city_id = b.city_id;
        location_country = b.location_country;
        location_cityid = b.location_cityid;
        setBuilder(b);
    }

    public static final class Builder extends Message.Builder<BinaryMsg> {
        public Integer type;
        public ByteString payload;
        public Long city_id;
        public String location_country;
        public String location_cityid;

        public Builder() {
        }

        public Builder(BinaryMsg m) {
            super(m);
            if (m == null) return;
            type = m.type;
            payload = m.payload;
            city_id = m.city_id;
            location_country = m.location_country;
            location_cityid = m.location_cityid;
        }

        public Builder type(Integer v) { type = v; return this; }
        public Builder payload(ByteString v) { payload = v; return this; }
        public Builder city_id(Long v) { city_id = v; return this; }
        public Builder location_country(String v) { location_country = v; return this; }
        public Builder location_cityid(String v) { location_cityid = v; return this; }

        @Override
        public BinaryMsg build() {
            return new BinaryMsg(this);
        }
    }
}
