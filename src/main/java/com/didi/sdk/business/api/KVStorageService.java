/*
 * Hands out named stores from a KVStorageServiceProvider, found through ServiceLoader on the first
 * getStorage call.
 */
package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/** The app's named key-value stores, from the registered KVStorageServiceProvider. */
public class KVStorageService {

    private static final KVStorageService INSTANCE = new KVStorageService();

    private KVStorageServiceProvider provider;

    public static KVStorageService getInstance() {
        return INSTANCE;
    }

    public synchronized KVStorageServiceProvider.Storage getStorage(String name) {
        // Synchronized, so concurrent first calls load the provider only once and later calls
        // reuse it.
        if (provider == null) {
            provider = ServiceLoader.load(KVStorageServiceProvider.class).get();
        }
        return provider.getStorage(name);
    }
}
