package com.didi.sdk.push;

/** Stand-in for the outside push SDK's received push. */
public interface PushResponse {
    int getMsgType();
}
