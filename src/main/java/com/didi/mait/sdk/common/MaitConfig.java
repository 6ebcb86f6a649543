/*
 * Builds the URL of the remote config file and names the upload endpoint, the packages folder and
 * the asset base URL. getConfigUrl joins S3_CONFIG_BASE_URL with one of three file-name formats,
 * chosen by the config type, and fills in the hash and an optional app-version suffix. The three
 * getters return fixed constants whatever type they are given.
 */
package com.didi.mait.sdk.common;

import android.text.TextUtils;

public class MaitConfig {
    public static final String S3_CONFIG_BASE_URL = "https://config-cdn.example/mait/config/";
    public static final String S3_CONFIG_BASE_URL_ALT = "https://config-cdn.example/mait/config/";
    public static final String PREVIEW_CONFIG_FILE_FORMAT = "mait_%s_preview.json";
    public static final String ANDROID_CONFIG_FILE_FORMAT = "mait_%s_android%s.json";
    public static final String STABLE_CONFIG_FILE_FORMAT = "mait_%s_android%s_stable.json";
    public static final String STAR_BASE_URL = "https://assets.example";
    public static final String PUBLIC_URLS_UPLOAD_URL = "https://assets.example/upload/getPublicUrls.node";
    
    public static final String NORMAL_MODE = "normal";
    public static final String LAZY_MODE = "lazy";
    public static final String PREVIEW_MODE = "preview";
    
    public static final String MAIT_PREFIX = "mait";
    public static final String CONFIG_FILE_NAME = "config.json";
    public static final String SUCCESS_SUFFIX = ".SUCCESS";
    public static final String PACKAGES_DIRECTORY = "packages";
    public static final String MAIT_DIR = "mait";
    public static final String STAR_SERVER_URL = "https://assets.example";
    public static final String PUBLIC_URLS_ENDPOINT = "https://assets.example/upload/getPublicUrls.node";
    public static final String PACKAGES_DIRECTORY_ALT = "packages";

    public static String getConfigUrl(String configHash, String appVersion, int configType, 
                                     int exceptionReason) {
        // A null or empty version adds no suffix, so the file name reads "android.json" rather
        // than "android_.json".
        String appVersionSuffix = TextUtils.isEmpty(appVersion) ? "" : "_" + appVersion;
        
        // 2 selects the stable config, 3 the preview config, anything else the regular one
        switch (configType) {
            case 2:
                // For example, hash "abc", version "6.2" and type 2 give the base URL followed by
                // "mait_abc_android_6.2_stable.json".
                return String.format(S3_CONFIG_BASE_URL + STABLE_CONFIG_FILE_FORMAT, 
                        configHash, appVersionSuffix);
            case 3:
                // The preview format has a single %s, so the app version plays no part, e.g.
                // "mait_abc_preview.json".
                return String.format(S3_CONFIG_BASE_URL + PREVIEW_CONFIG_FILE_FORMAT, 
                        configHash);
            default:
                // For example, hash "abc" with an empty version gives the base URL followed by
                // "mait_abc_android.json".
                return String.format(S3_CONFIG_BASE_URL + ANDROID_CONFIG_FILE_FORMAT, 
                        configHash, appVersionSuffix);
        }
    }

    /**
     * Returns the same endpoint for every config type.
     */
    public static String getPublicUrlsEndpoint(int configType) {
        return PUBLIC_URLS_UPLOAD_URL;
    }

    /**
     * Returns "packages" for every config type.
     */
    public static String getPackagesDirectory(int configType) {
        return PACKAGES_DIRECTORY;
    }

    /**
     * Returns the same base URL for every config type.
     */
    public static String getStarBaseUrl(int configType) {
        return STAR_BASE_URL;
    }
}
