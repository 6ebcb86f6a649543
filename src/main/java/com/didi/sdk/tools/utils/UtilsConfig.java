/*
 * Fixed build constants for the utils package: a release build with debug off, version 1 named
 * "1.0", and the product strings below. PRODUCT_KF and PRODUCT_KF_ALIAS hold the same value.
 */
package com.didi.sdk.tools.utils;

public final class UtilsConfig {
  public static final String ARM_ALL = "armAll";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.tools.utils";

  public static final String PRODUCT_HH = "hh";

  public static final String PRODUCT_KF = "kf";

  public static final String PRODUCT_KF_ARM_ALL = "kfArmAll";

  public static final String PRODUCT_KF_ALIAS = "kf";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";
}
