/*
 * Lets the host app install parameter providers into the static holders, with the singleton
 * obtained from Singletons, which reaches the private constructor by reflection. A common-params
 * provider is wrapped so callers get a non-null token string and a fresh map each call, while
 * string params are stored as passed.
 */
package com.kf.universal.base.bridge;

import android.content.Context;

import com.kf.universal.base.bridge.api.CommonParamProvider;
import com.kf.universal.base.bridge.api.StringParamProvider;
import com.kf.universal.base.util.Singletons;

import java.util.HashMap;

/**
 * 数据桥接控制
 *
 */
public class BridgeManager {

    private BridgeManager() {
    }

    public static BridgeManager getInstance() {
        return Singletons.getInstance(BridgeManager.class);
    }

    public void registerCommonParams(final CommonParamProvider provider) {
        com.kf.universal.base.holder.CommonParamHolder.setProvider(new CommonParamProvider() {
            @Override
            public String getToken(Context context) {
                return provider == null ? "" : provider.getToken(context);
            }

            @Override
            public HashMap<String, Object> getParams(Context context) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("token", getToken(context));

                // putAll runs after token is set, so a provider map holding a token key wins; e.g.
                // getToken returning a and a map {token: b} yields token b.
                HashMap<String, Object> providerParams = provider == null ? null : provider.getParams(context);
                if (providerParams != null) {
                    params.putAll(providerParams);
                }
                return params;
            }
        });
    }

    public void registerStringParams(StringParamProvider provider) {
        com.kf.universal.base.holder.StringParamHolder.setProvider(provider);
    }

}
