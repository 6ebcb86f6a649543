/*
 * Static slot for the string-params provider, stored as BridgeManager receives it, so it can still
 * be null after registration.
 */
package com.kf.universal.base.holder;

import com.kf.universal.base.bridge.api.StringParamProvider;

public class StringParamHolder {
    private static StringParamProvider provider;

    public static StringParamProvider getProvider() {
        return provider;
    }

    public static void setProvider(StringParamProvider provider) {
        StringParamHolder.provider = provider;
    }
}
