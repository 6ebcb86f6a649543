/*
 * Registers a ConfigService provider whose reload ignores its argument and has ConfigManager's
 * store load with no listener. It reports service id 22.
 */
package com.didi.sdk.business.config.impl;

import com.didi.sdk.business.api.ConfigCallbacks;
import com.didi.sdk.business.api.ConfigManager;
import com.didi.sdk.business.api.config.ConfigService;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

@ServiceProvider(value = ConfigService.class)
public final class ConfigServiceImpl implements ConfigService {

    @Override
    public void reloadConfig(String s) throws Exception {
        ConfigManager.getInstance().getStore().load((ConfigCallbacks.Callback.Listener) null);
    }

    @Override
    public int getServiceId() {
        return 22;
    }
}
