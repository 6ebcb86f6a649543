/*
 * Holds compile-time string, int and boolean constants describing the car-status package build,
 * with debugging switched off.
 */
package com.didi.sdk.business.carstatus;

public final class CarStatusBuildConfig {

    public static final String version = "1.0";

    public static final String channel = "release";

    public static final String packageName = "com.didi.sdk.business.carstatus";

    public static final int bizType = 1;

    public static final String kfTag = "kf";

    public static final String armAllTag = "armAll";

    public static final String hhTag = "hh";

    public static final String hhArmAllTag = "hhArmAll";

    /**
     * Shares its value with hhTag, so a comparison on the value cannot tell the two apart.
     */
    public static final String hhBizTag = "hh";

    public static final boolean debug = false;
}
