package com.didi.sdk.business.api;

import com.didichuxing.foundation.spi.ServiceLoader;

/** The mode settings, through the registered mode-settings module; nothing happens without one. */
public class ModeSettingsService {

    private static final ModeSettingsService INSTANCE = new ModeSettingsService();

    private final ModeSettingsServiceProvider provider = ServiceLoader.load(ModeSettingsServiceProvider.class).get();

    public static ModeSettingsService getInstance() {
        return INSTANCE;
    }

    public void toggle() {
        if (provider != null) {
            provider.toggle();
        }
    }
}
