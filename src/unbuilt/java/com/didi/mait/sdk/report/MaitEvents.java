/*
 * Builds the parameter maps for the SDK's tracking events and sends each map to two sinks: first
 * the EventDispatcher listener registered under the app id, then OmegaSDK. Event names are
 * EVENT_BASE plus a suffix, e.g. the init event is "tech_mait_sdk_init". The key constants define
 * the map fields. Every method builds a fresh HashMap, but both sinks receive that same instance.
 */
package com.didi.mait.sdk.report;

import android.text.TextUtils;

import com.didi.mait.sdk.bean.BundleConfig;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class MaitEvents {

    public final static String EVENT_BASE = "tech_mait_sdk";

    /**
     *  初始化Mait：init
     */
    public final static String EVENT_INIT = EVENT_BASE + "_init";

    /**
     * Full name "tech_mait_sdk_remote_install", sent by reportRemoteInstall.
     */
    public final static String REMOTE_INSTALL_EVENT = EVENT_BASE + "_remote_install";

    /**
     * Full name "tech_mait_sdk_local_install", sent by reportLocalInstall.
     */
    public final static String LOCAL_INSTALL_EVENT = EVENT_BASE + "_local_install";

    /**
     *  加载load资源
     */
    public final static String LOAD_EVENT = EVENT_BASE + "_load";

    /**
     *  强制重启App
     */
    public final static String EVENT_RELAUNCH = EVENT_BASE + "_relaunch";

    // ========================================================
    // ===================== event key ========================
    // ========================================================

    public static final String APP_ID = "app_id";
    /**
     * Values stored under these keys are boxed by type: strings for ids, versions, configs and
     * url, Boolean for flags, Integer for codes and env, Long for time cost.
     */
    public static final String APP_VERSION = "app_version";
    public static final String IS_LAST_APP_CRASH = "is_last_app_crash";
    public static final String CUR_CONFIG = "cur_config";
    public static final String OLD_CONFIG = "old_config";
    public static final String IS_MANDATORY = "is_mandatory";
    public static final String TIME_COST = "time_cost";
    public static final String ASSETS_DIR = "assets_dir";
    public static final String ERROR_CODE = "error_code";
    public static final String ENV = "env";
    public static final String URL = "url";
    public static final String IS_SUCCEED = "is_succeed";

    // ========================================================
    // ================== Event methods =======================
    // ========================================================

    public static void reportInit(String appId, String appVersion, boolean isLastAppCrash) {
        Map<String, Object> events = new HashMap<>();
        events.put(APP_ID, appId);
        events.put(APP_VERSION, appVersion);
        events.put(IS_LAST_APP_CRASH, isLastAppCrash);
        // Dispatch runs before the OmegaSDK call, so the listener sees the event first, and any
        // change it makes to the map reaches OmegaSDK.
        EventDispatcher.dispatch(appId, MaitEvents.EVENT_INIT, events);
        OmegaSDK.trackEvent(MaitEvents.EVENT_INIT, events);
    }

    public static void reportLocalInstall(String appId, String assetsDir, boolean isLastAppCrash,
                                   BundleConfig oldConfig, BundleConfig curConfig, int errorCode, long timeCost) {
        Map<String, Object> events = new HashMap<>();
        events.put(APP_ID, appId);
        events.put(ASSETS_DIR, assetsDir);
        events.put(IS_LAST_APP_CRASH, isLastAppCrash);
        events.put(ERROR_CODE, errorCode);
        // String.valueOf turns a null config into the text "null" rather than storing a null
        // value.
        events.put(OLD_CONFIG, String.valueOf(oldConfig));
        // With no new config, the old config is repeated, so both keys show the same text.
        events.put(CUR_CONFIG, String.valueOf(curConfig == null ? oldConfig : curConfig));
        events.put(TIME_COST, timeCost);
        EventDispatcher.dispatch(appId, MaitEvents.LOCAL_INSTALL_EVENT, events);
        OmegaSDK.trackEvent(MaitEvents.LOCAL_INSTALL_EVENT, events);
    }

    public static void reportRemoteInstall(String appId, String appVersion,
                                    BundleConfig oldConfig, BundleConfig curConfig,
                                    int env, int errorCode, long timeCost) {
        Map<String, Object> events = new HashMap<>();
        events.put(APP_ID, appId);
        events.put(APP_VERSION, appVersion);
        // Env is stored as the raw int it was passed as.
        events.put(ENV, env);
        events.put(ERROR_CODE, errorCode);
        events.put(OLD_CONFIG, String.valueOf(oldConfig));
        events.put(CUR_CONFIG, String.valueOf(curConfig == null ? oldConfig : curConfig));
        // A missing new config is recorded as not mandatory; otherwise the config's own
        // isMandatory flag is used.
        events.put(IS_MANDATORY, curConfig == null ? false : curConfig.isMandatory);
        events.put(TIME_COST, timeCost);
        EventDispatcher.dispatch(appId, MaitEvents.REMOTE_INSTALL_EVENT, events);
        OmegaSDK.trackEvent(MaitEvents.REMOTE_INSTALL_EVENT, events);
    }

    public static void reportLoad(String appId, String url, boolean isLastAppCrash, boolean isSucceed, long timeCost) {
        // A load with a null or empty url is reported to neither sink.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, Object> events = new HashMap<>();
        events.put(APP_ID, appId);
        events.put(URL, url);
        events.put(IS_LAST_APP_CRASH, isLastAppCrash);
        events.put(IS_SUCCEED, isSucceed);
        events.put(TIME_COST, timeCost);
        EventDispatcher.dispatch(appId, MaitEvents.LOAD_EVENT, events);
        OmegaSDK.trackEvent(MaitEvents.LOAD_EVENT, events);
    }

    /**
     * The relaunch event carries only the app id, and the dispatcher routes it to that app's
     * listener.
     */
    public static void reportRelaunch(String appId) {
        Map<String, Object> events = new HashMap<>();
        events.put(APP_ID, appId);
        EventDispatcher.dispatch(appId, MaitEvents.EVENT_RELAUNCH, events);
        OmegaSDK.trackEvent(MaitEvents.EVENT_RELAUNCH, events);
    }
}
