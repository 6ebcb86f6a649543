package com.didi.sdk.business.api;

/** Provides the named key-value stores (found through provider loading). */
public interface KVStorageServiceProvider {

    Storage getStorage(String name);

    interface Storage {
        void put(String key, String value);

        /**
         * Answers defaultValue for a key that holds no value.
         */
        String get(String key, String defaultValue);

        void clear();
    }
}
