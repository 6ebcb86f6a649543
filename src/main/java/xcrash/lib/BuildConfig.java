package xcrash.lib;

/**
 * Build constants for a release library; DEBUG is false, so checks on it skip debug-only paths.
 */
public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "xcrash.lib";
}
