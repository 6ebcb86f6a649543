/*
 * Static slot for the common-params provider; BridgeManager fills it with a null-tolerant wrapper,
 * and getProvider returns null before registration.
 */
package com.kf.universal.base.holder;

import com.kf.universal.base.bridge.api.CommonParamProvider;

public class CommonParamHolder {
    private static CommonParamProvider provider;

    public static CommonParamProvider getProvider() {
        return provider;
    }

    public static void setProvider(CommonParamProvider provider) {
        CommonParamHolder.provider = provider;
    }
}
