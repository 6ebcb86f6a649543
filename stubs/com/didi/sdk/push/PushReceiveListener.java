package com.didi.sdk.push;

/**
 * Stand-in for the outside push SDK's receive listener; providers of it are found through the
 * SPI loader and receive the pushes whose key (see {@link PushKey}) they name.
 */
public interface PushReceiveListener {
    void onReceive(PushResponse response);
}
