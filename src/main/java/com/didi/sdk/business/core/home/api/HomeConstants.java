/*
 * Holds compile-time string, int and boolean constants describing the home API package build, with
 * debugging switched off.
 */
package com.didi.sdk.business.core.home.api;

public final class HomeConstants {

    public static final String version = "1.0";

    public static final String channel = "release";

    public static final String packageName = "com.didi.sdk.business.core.home.api";

    public static final int bizType = 1;

    public static final String kfTag = "kf";

    public static final String armAllTag = "armAll";

    public static final String kfArmAllTag = "kfArmAll";

    public static final String hhTag = "hh";

    /**
     * Shares its value with kfTag, so a comparison on the value cannot tell the two apart.
     */
    public static final String kfBizTag = "kf";

    public static final boolean debug = false;
}
