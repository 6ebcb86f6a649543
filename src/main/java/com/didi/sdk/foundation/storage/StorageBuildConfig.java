/*
 * Holds compile-time build constants for the storage module: package id, release build type,
 * flavor, version, a false debug flag and channel names.
 */
package com.didi.sdk.foundation.storage;

public final class StorageBuildConfig {

  public static final String APPLICATION_ID = "com.didi.sdk.foundation.storage";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "armAll";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean DEBUG = false;
  public static final String CHANNEL_KF = "kf";
  public static final String CHANNEL_KF_ALT = "kf";
  public static final String CHANNEL_HH = "hh";
  public static final String FLAVOR_kfArmAll = "kfArmAll";
}
