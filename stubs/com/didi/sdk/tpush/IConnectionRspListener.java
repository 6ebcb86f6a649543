package com.didi.sdk.tpush;

/** Stand-in for the outside push SDK's connection listener: told each change of the connection. */
public interface IConnectionRspListener {

    int CODE_CONNECTED = 0;
    int CODE_DISCONNECTED = -1;

    /** @param code {@link #CODE_CONNECTED} or {@link #CODE_DISCONNECTED} */
    void onConnection(int code);
}
