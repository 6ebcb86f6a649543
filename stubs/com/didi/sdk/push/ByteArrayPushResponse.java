package com.didi.sdk.push;

/** Stand-in for the outside push SDK's received push: its message type and payload bytes. */
public class ByteArrayPushResponse implements PushResponse {

    private final int msgType;
    private final byte[] originData;

    public ByteArrayPushResponse(int msgType, byte[] originData) {
        this.msgType = msgType;
        this.originData = originData;
    }

    @Override
    public int getMsgType() {
        return msgType;
    }

    public byte[] getOriginData() {
        return originData;
    }
}
