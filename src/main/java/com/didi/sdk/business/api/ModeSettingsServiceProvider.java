package com.didi.sdk.business.api;

/** The driver's order-mode settings, as the mode-settings module keeps them. */
public interface ModeSettingsServiceProvider extends PageNameProvider {

    /** Opens or closes the mode settings. */
    void toggle();

    /** The module's own page names; a module that names none answers null. */
    @Override
    default String getPageName(androidx.fragment.app.Fragment fragment) {
        // This default spares a module from naming pages; in PageNameProvider getPageName is
        // abstract.
        return null;
    }

    /** The destination the driver set for orders on the way, or null. */
    String getDestinationHint();
}
