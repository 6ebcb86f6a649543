package com.didi.mait.sdk.ninetyfourxsngwsapb;

public interface IndexedCallback<T> {
    void onResult(int index, T result);
}
