package com.didi.sdk.foundation.net;

/**
 * The result of a request sent through {@link NetEngine}, on the request's callback thread.
 * T is the type the answer's JSON is read into (String: the answer as is). The id is the
 * request's key, the one {@link NetEngine#send} returns.
 */
public interface NetRequestCallback<T> {

    /** The server answered; errno may still tell of a refusal. */
    void onSuccess(String id, T response);

    /** No usable answer: unreachable server, HTTP error status or an unreadable answer. */
    void onFailure(String id, BaseNetResponse response);
}
