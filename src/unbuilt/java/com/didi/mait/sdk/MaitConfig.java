/*
 * Values a caller supplies: context, test and debug flags, app version, environment, base URL,
 * bundle directory and root, and remote and local bundle configs.
 */
package com.didi.mait.sdk;

import android.content.Context;

import com.didi.mait.sdk.bean.BundleConfig;

public interface MaitConfig {

    Context getContext();
    boolean isTestEnv();
    boolean isDebugMode();
    String getBundleDir();
    int getVersionCode();
    String getVersionName();
    int getEnv();

    String getBaseUrl();
    BundleConfig getRemoteConfig();

    String getBundleRoot();
    BundleConfig getLocalConfig();
}
