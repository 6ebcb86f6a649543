package com.didichuxing.apollo.sdk.net;

/** Stand-in for the outside toggle SDK's hook that adds parameters to each toggle request. */
public abstract class RequestHandler {
    public abstract void handleRequestParams(RequestParams requestParams);
}
