package com.didi.sdk.foundation.storage;

import com.didi.sdk.business.api.StorageService;
import com.didichuxing.foundation.provider.annotation.ImplProvider;

@ImplProvider(StorageService.class)
public class StorageProvider implements StorageService {

    public StorageProvider() {
        // Initializes the factory with the context before any getStorage call creates a storage.
        SharedPreferencesStorageFactory.init(StorageDepsApi.getContext());
    }

    @Override
    public StorageService.Storage getStorage(String name) {
        // A new factory is made per call, so each call returns a fresh storage for the given name.
        return new SharedPreferencesStorageFactory().create(name);
    }

}
