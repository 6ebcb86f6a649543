package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

/** Stand-in for the outside toggle SDK's experiment: the params of a toggle. */
public class Experiment {

    private final JSONObject params;

    Experiment(JSONObject params) {
        this.params = params;
    }

    /** The param under key, of the default's type; the default when it is missing or of another type. */
    @SuppressWarnings("unchecked")
    public <T> T getParam(String key, T defaultValue) {
        Object value = params.opt(key);
        if (value == null || defaultValue == null) {
            return value == null ? defaultValue : (T) value;
        }
        if (defaultValue instanceof Integer && value instanceof Number) {
            return (T) Integer.valueOf(((Number) value).intValue());
        }
        if (defaultValue instanceof Long && value instanceof Number) {
            return (T) Long.valueOf(((Number) value).longValue());
        }
        if (defaultValue instanceof Double && value instanceof Number) {
            return (T) Double.valueOf(((Number) value).doubleValue());
        }
        if (defaultValue instanceof String) {
            return (T) String.valueOf(value);
        }
        return defaultValue.getClass().isInstance(value) ? (T) value : defaultValue;
    }
}
