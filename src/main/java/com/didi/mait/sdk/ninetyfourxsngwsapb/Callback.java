package com.didi.mait.sdk.ninetyfourxsngwsapb;

public interface Callback<T> {
    void onResult(T result);
}
