/*
 * Holds only compile-time string constants for the network module: three toggle names, keys for a
 * cache max age and for white and black list configs, and a group of type names.
 */
package com.didi.sdk.foundation.net

// 网络模块 Apollo 开关名及参数 key
internal class NetApolloToggles {
    companion object{

        const val KFDRIVER_REQUEST_PARAMS_CONTROL_KEY_WHITE_CONFIG = "white_list_config"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_MAX_AGE = "cache_max_age"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER = "hhdriver_json_exception_adapter"
        const val KFDRIVER_IDC_DEGRADE = "hhdriver_idc_degrade"
        const val KFDRIVER_REQUEST_PARAMS_CONTROL = "hhdriver_request_params_control"

        // 类型枚举
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_MAP = "map"
        /**
         * Differs from the next constant only in letter case, so only a case-sensitive comparison
         * can tell the two apart; the same holds for the JSONArray and JsonArray pair below.
         */
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_JSONObject = "JSONObject"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_JsonObject = "JsonObject"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_LIST = "list"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_JSONArray = "JSONArray"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_JsonArray = "JsonArray"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_SET = "set"
        /**
         * Sits in the type group but is a config key; it pairs with the white list key above.
         */
        const val KFDRIVER_REQUEST_PARAMS_CONTROL_KEY_BLACK_CONFIG = "config"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_BOOLEAN = "boolean"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_DOUBLE = "double"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_FLOAT = "float"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_INT = "int"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_STRING = "string"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_LONG = "long"
        const val KFDRIVER_JSON_EXCEPTION_ADAPTER_KEY_SHORT = "short"

    }
}
