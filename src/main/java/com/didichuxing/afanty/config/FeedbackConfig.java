/*
 * Holds process-wide feedback settings in static fields: a replaceable parameter map, a language
 * provider hook and fixed language code strings.
 */
package com.didichuxing.afanty.config;

import java.util.HashMap;
import java.util.Map;

public class FeedbackConfig {
    public static final String ZH_CN = "zh-CN";
    public static final String ZH_TW = "zh-TW";
    public static final String ZH_HK = "zh-HK";
    public static final String EN_US = "en-US";
    public static final String PORTUGAL = "portugal";

    public static LanguageProvider languageProvider;
    private static Map<String, Object> params = new HashMap<>();

    /**
     * Replaces rather than merges. A null or empty argument just clears the map.
     */
    public static void setParams(Map<String, Object> map) {
        params.clear();
        if (map != null && !map.isEmpty()) {
            params.putAll(map);
        }
    }

    /**
     * Returns the live map, not a copy, so caller changes affect later readers.
     */
    public static Map<String, Object> getParams() {
        return params;
    }

    public interface LanguageProvider {
        String getLanguage();
    }
}
