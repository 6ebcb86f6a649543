package com.didi.sdk.business.api;

import androidx.fragment.app.Fragment;

/** A module that names its own pages for the page reports. */
public interface PageNameProvider {

    /** Answers for a module that is not there: no page name. */
    PageNameProvider NONE = fragment -> null;

    /** The page name of a fragment of this module, or null when it is none of them. */
    String getPageName(Fragment fragment);
}
