/*
 * Registers a key-value storage provider backed by a preference factory, which is initialized on
 * construction.
 */
package com.didi.sdk.foundation.storage;

import com.didi.sdk.business.api.KVStorageServiceProvider;
import com.didichuxing.foundation.provider.annotation.ImplProvider;

@ImplProvider(KVStorageServiceProvider.class)
public class StorageProvider implements KVStorageServiceProvider {

    public StorageProvider() {
        PreferenceKVStorageFactory.init(SpiDepsApi.getApp());
    }

    @Override
    public KVStorageServiceProvider.Storage getStorage(String name) {
        // Creates a new factory each call, relying on the init done in the constructor.
        return new PreferenceKVStorageFactory().create(name);
    }

}
