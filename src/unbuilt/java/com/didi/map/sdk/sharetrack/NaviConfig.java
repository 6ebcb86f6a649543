/*
 * Reads remote feature toggles and experiment parameters through Apollo, plus the navigation API
 * version from NaviApiConfig. Each call fetches the toggle afresh and nothing is cached here, so
 * results can differ between calls as toggle state changes. The three voice methods all read the
 * same toggle key.
 */
package com.didi.map.sdk.sharetrack;

import com.didi.common.navi.NaviApiConfig;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class NaviConfig {
    private static final String VOICE_KEY = "navi_start_voice_new";
    private static final String ANCHOR_UPLOAD_KEY = "driver_android_anchorpoint_upload_toggle";
    // 是否使用push状态上报
    private static final String PUSH_STATUS_KEY = "android_upload_driver_status_use_push";

    public static boolean isAnchorUploadEnabled() {
        IToggle toggle = Apollo.getToggle(ANCHOR_UPLOAD_KEY);
        return toggle.allow();
    }

    public static boolean isUploadStatusPushEnabled() {
        IToggle toggle = Apollo.getToggle(PUSH_STATUS_KEY);
        return toggle.allow();
    }

    public static int getNavApiVersion() {
        return NaviApiConfig.getNavApiVersion();
    }

    public static boolean isVoiceEnabled() {
        IToggle toggle = Apollo.getToggle(VOICE_KEY);
        return toggle.allow();
    }

    /**
     * Returns the experiment's "speak" param only while the voice toggle is on; a disabled toggle
     * or a missing param gives 0.
     */
    public static int getSpeakType() {
        IToggle toggle = Apollo.getToggle(VOICE_KEY);
        return toggle.allow() ? toggle.getExperiment().getParam("speak", 0) : 0;
    }

    public static int getVoiceTimeout() {
        IToggle toggle = Apollo.getToggle(VOICE_KEY);
        // Default is 10 * 60 * 1000 = 600000, used both when the toggle is off and when the
        // "timeout" param is absent.
        return toggle.allow() ? toggle.getExperiment().getParam("timeout", 10 * 60 * 1000) : 10 * 60 * 1000;
    }
}
