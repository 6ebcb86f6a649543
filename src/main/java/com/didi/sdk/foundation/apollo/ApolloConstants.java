/*
 * Fixed compile-time values for this module: its package name, version code and name, a debug
 * switch set to false, the environment name, and several short string tags.
 */
package com.didi.sdk.foundation.apollo;

public final class ApolloConstants {

    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.apollo";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean DEBUG = false;
    public static final String ENV = "release";

    public static final String KF_TAG = "kf";
    public static final String HH_TAG = "hh";
    public static final String HH_ARM_ALL_TAG = "hhArmAll";
    public static final String ARM_ALL_TAG = "armAll";

    public static final String HH_APP_TAG = "hh";

}
