package com.didi.sdk.business.api;

import androidx.fragment.app.Fragment;

/** The order-selector diversion module's pages. */
public interface DiversionProvider {

    /**
     * One method, so a lambda can implement it.
     */
    interface DiversionConfig {
        /** The page name of a fragment of this module, or null when it is none of them. */
        String getPageName(Fragment fragment);
    }
}
