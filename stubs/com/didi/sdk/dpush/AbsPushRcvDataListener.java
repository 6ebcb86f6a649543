package com.didi.sdk.dpush;

/**
 * Stand-in for the outside push SDK's data listener: receives the payload of each push whose
 * message type is the one the listener names.
 */
public abstract class AbsPushRcvDataListener {

    /** The message type this listener receives. */
    public abstract int getMsgType();

    public abstract void onReceive(int msgType, byte[] data);
}
