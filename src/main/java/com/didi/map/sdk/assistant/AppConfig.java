/*
 * Holds compile-time build constants: application id, build type, empty flavor, debug flag,
 * version code and name, and the base URLs of the main and POI servers.
 */
package com.didi.map.sdk.assistant;

public final class AppConfig {
  public static final String applicationId = "com.didi.map.sdk.assistant";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final boolean debug = false;
  public static final int versionCode = 1;
  public static final String versionName = "1.0";
  public static final String serverUrl = "http://203.0.113.10:8002";
  public static final String poiServerUrl = "https://poi.map.example";
}
