/*
 * A Wire message of eight fields: three INT32 fields (id, business_id, expire_time) and five
 * strings, ending with the JSON body. DmcDiPushListenerInner parses it from a BinaryMsg payload.
 * Instances are immutable and are made only through Builder.build, which passes the Builder to the
 * private constructor. The Builder's copy constructor starts from an existing message, so a
 * changed copy can be built field by field.
 */
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

/** A DMC push: its ids, kind, expiry, level and the JSON body. */
public final class UnifyReq extends Message {

    /**
     * The constructor does not apply these defaults: an unset INT32 field stays null, and a reader
     * who wants 0 must fall back to these constants.
     */
    public static final Integer DEFAULT_ID = 0;
    public static final Integer DEFAULT_BUSINESS_ID = 0;
    public static final Integer DEFAULT_EXPIRE_TIME = 0;

    /**
     * Tags 1 to 8 are the field numbers on the wire. Changing one makes pushes encoded with the
     * old number land in the wrong field or be skipped.
     */
    @ProtoField(tag = 1, type = INT32)
    public final Integer id;
    @ProtoField(tag = 2, type = STRING)
    public final String msg_id;
    @ProtoField(tag = 3, type = STRING)
    public final String msg_type;
    @ProtoField(tag = 4, type = INT32)
    public final Integer business_id;
    @ProtoField(tag = 5, type = INT32)
    public final Integer expire_time;
    @ProtoField(tag = 6, type = STRING)
    public final String level;
    @ProtoField(tag = 7, type = STRING)
    public final String media;
    @ProtoField(tag = 8, type = STRING)
    public final String msg_body;

    private UnifyReq(Builder b) {
        id = b.id;
        msg_id = b.msg_id;
        msg_type = b.msg_type;
        business_id = b.business_id;
        expire_time = b.expire_time;
        level = b.level;
        media = b.media;
        msg_body = b.msg_body;
        setBuilder(b);
    }

    public static final class Builder extends Message.Builder<UnifyReq> {
        public Integer id;
        public String msg_id;
        public String msg_type;
        public Integer business_id;
        public Integer expire_time;
        public String level;
        public String media;
        public String msg_body;

        public Builder() {
        }

        /**
         * Copies every field of m, so build() without setters gives a message equal to m.
         */
        public Builder(UnifyReq m) {
            super(m);
            // A null message yields an empty builder with every field null.
            if (m == null) return;
            id = m.id;
            msg_id = m.msg_id;
            msg_type = m.msg_type;
            business_id = m.business_id;
            expire_time = m.expire_time;
            level = m.level;
            media = m.media;
            msg_body = m.msg_body;
        }

        public Builder id(Integer v) { id = v; return this; }
        public Builder msg_id(String v) { msg_id = v; return this; }
        public Builder msg_type(String v) { msg_type = v; return this; }
        public Builder business_id(Integer v) { business_id = v; return this; }
        public Builder expire_time(Integer v) { expire_time = v; return this; }
        public Builder level(String v) { level = v; return this; }
        public Builder media(String v) { media = v; return this; }
        public Builder msg_body(String v) { msg_body = v; return this; }

        /**
         * Fields are taken as set, with no check, so any of them may be null in the built message.
         */
        @Override
        public UnifyReq build() {
            return new UnifyReq(this);
        }
    }
}
