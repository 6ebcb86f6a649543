/*
 * Fixed build constants for the store package: a release build with debug off, an empty version
 * name and flavor, and version code -1.
 */
package com.didi.sdk.store;

public final class StoreConfig {
  public static final String VERSION_NAME = "";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String FLAVOR = "";

  public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.store";

  public static final int VERSION_CODE = -1;
}
