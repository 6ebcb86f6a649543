/*
 * Compile-time constants for the security report module: a debug switch set to false, the module's
 * package name, a version name and SDK type id, and string identifiers for a type, three modes and
 * two flavors.
 */
package com.didi.sdk.business.securityreport;

public final class SecurityConfig {
    public static final boolean debugEnabled = false;
    public static final String packageName ="com.didi.sdk.business.securityreport";

    public static final String versionName = "1.0";
    public static final int sdkTypeId = 1;

    public static final String hhType = "hh";

    public static final String kefuMode = "kf";
    public static final String armAllMode = "armAll";
    public static final String hhArmAllMode = "hhArmAll";

    public static final String hhFlavor = "hh";
    public static final String releaseFlavor = "release";
}
