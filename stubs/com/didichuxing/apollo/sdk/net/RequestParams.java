package com.didichuxing.apollo.sdk.net;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the outside toggle SDK's request parameters. */
public class RequestParams {

    private final Map<String, Object> params = new HashMap<>();

    public Map<String, Object> params() {
        return params;
    }
}
