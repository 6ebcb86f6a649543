package com.didi.sdk.push;

/** Stand-in for the outside push SDK's connection options. */
public class PushOption {
    public final String host;
    public final int port;
    public final String token;

    public PushOption(String host, int port, String token) {
        this.host = host;
        this.port = port;
        this.token = token;
    }
}
