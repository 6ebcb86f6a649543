/*
 * Converts between Java maps and lists and org.json objects, keeping only strings, Integer, Long,
 * Float and Double values, nested maps and nested lists. toJson is the public entry and recurses
 * through toJsonObject and toJsonArray. fromJsonObject and fromJsonArray walk the other way, into
 * a HashMap and a LinkedList. Values of any other type are dropped quietly instead of failing the
 * whole conversion.
 */
package com.didichuxing.afanty;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * A null map yields an empty string and an empty map yields "{}". Any throwable during
     * conversion also yields an empty string, so callers cannot tell a failed conversion from a
     * null input.
     */
    public static String toJson(Map<String, Object> map) {
        if (map == null) {
            return "";
        }
        if (map.size() == 0) {
            return "{}";
        }
        try {
            return toJsonObject(map).toString();
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * An entry is copied only if its value is a String, Integer, Long, Float, Double, Map or List.
     * Null, Boolean and other values fall through every branch and are left out, so
     * {"a":1,"b":null,"c":true} becomes {"a":1}.
     */
    private static JSONObject toJsonObject(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        for (String key : map.keySet()) {
            // Each entry has its own try, so a failure drops only that key. For example,
            // JSONObject.put throws for a Double NaN or infinity, and the other entries are still
            // written.
            try {
                Object obj = map.get(key);
                if (obj instanceof String) {
                    jsonObject.put(key, obj);
                } else if (obj instanceof Integer) {
                    jsonObject.put(key, obj);
                } else if (obj instanceof Long) {
                    jsonObject.put(key, obj);
                } else if (obj instanceof Float) {
                    jsonObject.put(key, obj);
                } else if (obj instanceof Double) {
                    jsonObject.put(key, obj);
                } else if (obj instanceof Map<?, ?>) {
                    @SuppressWarnings("unchecked")
                    JSONObject objMap = toJsonObject((Map<String, Object>) obj);
                    jsonObject.put(key, objMap);
                } else if (obj instanceof List<?>) {
                    @SuppressWarnings("unchecked")
                    JSONArray j = toJsonArray((List<Object>) obj);
                    jsonObject.put(key, j);
                }
            } catch (Exception e) {
            }
        }
        return jsonObject;
    }

    /**
     * There is no per-element try here. An exception from a nested element, such as a nested map
     * whose keys are not Strings, rises to the nearest toJsonObject entry's catch and drops that
     * whole entry. Null and unsupported elements are skipped, so the array can be shorter than the
     * list.
     */
    private static JSONArray toJsonArray(List<Object> list) {
        JSONArray array = new JSONArray();
        for (Object obj : list) {
            if (obj instanceof String) {
                array.put(obj);
            } else if (obj instanceof Integer) {
                array.put(obj);
            } else if (obj instanceof Long) {
                array.put(obj);
            } else if (obj instanceof Float) {
                array.put(obj);
            } else if (obj instanceof Double) {
                array.put(obj);
            } else if (obj instanceof Map<?, ?>) {
                @SuppressWarnings("unchecked")
                JSONObject objMap = toJsonObject((Map<String, Object>) obj);
                array.put(objMap);
            } else if (obj instanceof List<?>) {
                @SuppressWarnings("unchecked")
                JSONArray j = toJsonArray((List<Object>) obj);
                array.put(j);
            }
        }
        return array;
    }

    /**
     * Reverses toJsonObject into a HashMap, so key order is not kept. JSONObject.NULL and booleans
     * match no branch and are omitted, while nested objects and arrays recurse.
     */
    private static Map<String, Object> fromJsonObject(JSONObject jsonObject) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> it = jsonObject.keys();
        while (it.hasNext()) {
            String key = null;
            try {
                key = it.next();
                Object obj = jsonObject.get(key);
                if (obj instanceof String) {
                    map.put(key, obj);
                } else if (obj instanceof Integer) {
                    map.put(key, obj);
                } else if (obj instanceof Long) {
                    map.put(key, obj);
                } else if (obj instanceof Float) {
                    map.put(key, obj);
                } else if (obj instanceof Double) {
                    map.put(key, obj);
                } else if (obj instanceof JSONObject) {
                    JSONObject objMap = (JSONObject) obj;
                    map.put(key, fromJsonObject(objMap));
                } else if (obj instanceof JSONArray) {
                    JSONArray j = (JSONArray) obj;
                    map.put(key, fromJsonArray(j));
                }
            } catch (Exception e) {
            }
        }
        return map;
    }

    /**
     * Applies the same filtering as fromJsonObject, reading the length once. A skipped or failing
     * element is simply absent, so later elements shift down and indexes no longer line up with
     * the source array.
     */
    private static List<Object> fromJsonArray(JSONArray array) {
        List<Object> list = new LinkedList<>();
        final int length = array.length();
        for (int i = 0; i < length; i++) {
            try {
                Object obj = array.get(i);
                if (obj instanceof String) {
                    list.add(obj);
                } else if (obj instanceof Integer) {
                    list.add(obj);
                } else if (obj instanceof Long) {
                    list.add(obj);
                } else if (obj instanceof Float) {
                    list.add(obj);
                } else if (obj instanceof Double) {
                    list.add(obj);
                } else if (obj instanceof JSONObject) {
                    JSONObject objMap = (JSONObject) obj;
                    list.add(fromJsonObject(objMap));
                } else if (obj instanceof JSONArray) {
                    JSONArray j = (JSONArray) obj;
                    list.add(fromJsonArray(j));
                }
            } catch (Exception e) {
            }
        }
        return list;
    }
}
