/*
 * Static helpers that send engine metrics for an app through CrossPlatformTracker. Every report is
 * tagged with the engine name "Hummer", the app id and the app version. Three helpers send fixed
 * indicators (config update, bundle download, bundle unzip) with a success flag, error code and
 * cost time. reportEngineItem sends a caller-defined stage and event. Each call builds a new
 * tracker, so calls share no state.
 */
package com.didi.mait.sdk.report;

import com.didi.crossplatform.track.CrossPlatformTracker;
import com.didi.crossplatform.track.model.AppItem;
import com.didi.crossplatform.track.model.EngineItem;

public class EngineTracker {

    /**
     * Shared identity block that each report attaches to its tracker.
     */
    private static AppItem buildItem(String appId, String appVersion) {
        AppItem appItem = new AppItem();
        appItem.engineName = "Hummer";
        appItem.appId = appId;
        appItem.appVersion = appVersion;
        return appItem;
    }

    public static void reportUpdateConfig(String appId, String appVersion, boolean isSuccess, int errorCode, long costTime) {
        // The error code is sent as its decimal string, e.g. -1 becomes "-1".
        new CrossPlatformTracker(buildItem(appId, appVersion))
                .trackIndicator(EngineItem.CommonIndicator.UPDATE_CONFIG, isSuccess, String.valueOf(errorCode), costTime);
    }

    public static void reportDownloadBundle(String appId, String appVersion, boolean isSuccess, int errorCode, long costTime) {
        new CrossPlatformTracker(buildItem(appId, appVersion))
                .trackIndicator(EngineItem.CommonIndicator.DOWNLOAD_BUNDLE, isSuccess, String.valueOf(errorCode), costTime);
    }

    public static void reportUnzipBundle(String appId, String appVersion, boolean isSuccess, int errorCode, long costTime) {
        new CrossPlatformTracker(buildItem(appId, appVersion))
                .trackIndicator(EngineItem.CommonIndicator.UNZIP_BUNDLE, isSuccess, String.valueOf(errorCode), costTime);
    }

    public static void reportEngineItem(String appId, String appVersion, String stage, String event, boolean isSuccess, int errorCode, long costTime) {
        EngineItem item = new EngineItem();
        item.stage = stage;
        item.event = event;
        item.success = isSuccess;
        item.costTime = costTime;
        // Same string conversion as the indicator reports, so codes look alike on every path.
        item.errorCode = String.valueOf(errorCode);
        new CrossPlatformTracker(buildItem(appId, appVersion))
                .trackItem(item);
    }
}
