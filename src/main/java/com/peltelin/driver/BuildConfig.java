package com.peltelin.driver;

/** What the app's build gives the code: this build has no product flavor. */
public final class BuildConfig {
    public static final String FLAVOR = "";
}
