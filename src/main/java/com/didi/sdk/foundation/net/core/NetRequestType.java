package com.didi.sdk.foundation.net.core;

/** The HTTP method of a request: GET sends its params in the query, POST as a form body. */
public enum NetRequestType {
    /**
     * Anything but POST is sent the GET way, and that includes a null method.
     */
    GET,
    POST
}
