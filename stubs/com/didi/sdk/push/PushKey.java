package com.didi.sdk.push;

/** Stand-in for the outside push SDK's key by which a receive listener names the pushes it wants. */
public interface PushKey {

    long generateKey();

    class Creator {
        public static PushKey createPushMsgKey(final int msgType) {
            return () -> msgType;
        }
    }
}
