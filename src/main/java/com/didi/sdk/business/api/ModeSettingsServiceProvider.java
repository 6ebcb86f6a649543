package com.didi.sdk.business.api;

/** The driver's order-mode settings, as the mode-settings module keeps them. */
public interface ModeSettingsServiceProvider {

    /** Opens or closes the mode settings. */
    void toggle();
}
