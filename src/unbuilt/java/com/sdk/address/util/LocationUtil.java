/*
 * Static helpers for location and screen work: comparing cities, measuring the distance between
 * LatLng points, rate-limiting calls, converting coordinate-system names to numbers and back,
 * serializing the connected Wi-Fi entry as JSON, hiding the keyboard and reading display size. The
 * only shared state is lastCheckTime, which isIntervalPassed updates on every call.
 */
package com.sdk.address.util;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;
import com.didichuxing.bigdata.dp.locsdk.WifiInfoProvider;
import com.peltelin.driver.util.SystemServiceUtil;
import com.sdk.poibase.model.city.RpcCity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class LocationUtil {

    private static final int MILLIS_PER_SECOND = 1000;
    private static final int FIVE_MINUTES_MS = 5 * 60 * MILLIS_PER_SECOND;
    private static final float DEFAULT_ZOOM = 17.0f;
    private static final int MAX_COUNT = 30;

    /**
     * Wall-clock time of the last isIntervalPassed call. It starts at 0, so the first call passes.
     */
    private static long lastCheckTime;

    private static final String KEY_EFFECTIVE_DISTANCE = "effective_distance";
    private static final String KEY_DEFAULT_LEVEL = "default_level";
    private static final String KEY_EFFECTIVE_TIME = "effective_time";
    private static final String KEY_START_EFFECTIVE_TIME_LIMIT = "android_startpoint_effective_time_limit";
    private static final String KEY_FIRST_PAGE_VIEW_LEVEL = "android_map_firstpage_viewlevel";
    private static final String KEY_START_EFFECTIVE_DISTANCE = "android_startpoint_effective_distance";

    public static boolean isFlagEnabled(String keyFlag, boolean def) {
        return false;
    }

    public static boolean isNewCityListEnabled() {
        // Reads the toggle named map_new_city_list_page on each call; nothing is cached here.
        return Apollo.getToggle("map_new_city_list_page").allow();
    }

    public static boolean isSameCity(RpcCity newCity, RpcCity oldCity) {
        // Two non-null cities match on cityId alone. Two nulls count as the same city, and exactly
        // one null does not.
        if (newCity != null && oldCity != null) {
            return newCity.cityId == oldCity.cityId;
        } else {
            return newCity == null && oldCity == null;
        }
    }


    public static double distanceBetween(LatLng latlng1, LatLng latlng2) {
        // Location.distanceBetween writes the distance in meters into results[0]. A one-element
        // array is enough because the bearings are not read.
        float[] results = new float[1];
        Location.distanceBetween(latlng1.latitude, latlng1.longitude, latlng2.latitude, latlng2.longitude, results);
        return results[0];
    }

    /**
     * 距上次调用至少1秒才返回true
     */
    public static boolean isIntervalPassed() {
        // The timestamp is reset on every call, even one that returns false. Example: after a
        // passing call at time T, calls at T+600 ms and T+1200 ms both return false because each
        // gap is measured from the previous call, while a call at T+2300 ms returns true.
        long now = System.currentTimeMillis();
        boolean passed = (now - lastCheckTime >= 1 * MILLIS_PER_SECOND);
        lastCheckTime = now;
        return passed;
    }

    public static int coordTypeToInt(String coordType) {
        // Empty input yields 2, the same as gcj02. Any other unknown name also yields 2, and
        // matching is case-sensitive, so "GCJ02" gives 2 through the default.
        if (TextUtils.isEmpty(coordType)) {
            return 2;
        }
        int result = 2;
        switch (coordType) {
            case "bd09":
                result = 1;
                break;
            case "gcj02":
                result = 2;
                break;
            case "wgs84":
                result = 3;
                break;
        }
        return result;
    }

    public static String vendorToCoordType(MapVendor vendor) {
        // Only GOOGLE maps to wgs84; every other vendor, including null, maps to gcj02.
        return (vendor == MapVendor.GOOGLE) ? "wgs84" : "gcj02";
    }

    public static String getConnectedWifiJson() {
        List<LocDataDef.LocWifiInfo> wifiInfos =
                WifiInfoProvider.getInstance().getWifiInfoList();
        // Returns the first connected entry in list order and skips null entries. When no entry is
        // connected, the result is an empty string.
        for (LocDataDef.LocWifiInfo wifiInfo : wifiInfos) {
            if (wifiInfo != null && wifiInfo.connect) {
                return wifiInfoToJson(wifiInfo);
            }

        }
        return "";
    }

    private static String wifiInfoToJson(LocDataDef.LocWifiInfo wifi) {
        JSONObject json = new JSONObject();
        // A JSONException leaves only the keys put before it, and that partial object is still
        // serialized and returned.
        try {
            json.put("bssid", wifi.mac);
            json.put("ssid", wifi.ssid);
            json.put("level", wifi.level);
            json.put("time_diff", wifi.time_diff);
        } catch (JSONException e) {

        }
        return json.toString();
    }

    public static void hideSoftInput(Context context, View v) {
        if (context == null || v == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) SystemServiceUtil.getSystemService(context, Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static int getScreenHeight(Context context) {
        // Display.getHeight and getWidth report the default display size in pixels, and this can
        // leave out system decorations such as the navigation bar.
        return ((WindowManager) SystemServiceUtil.getSystemService(context, Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getHeight();
    }

    public static int getScreenWidth(Context context) {
        return ((WindowManager) SystemServiceUtil.getSystemService(context, Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth();
    }

    public static boolean isLargeScreen(Context activity) {
        if (activity == null) {
            return false;
        }
        WindowManager window = (WindowManager) SystemServiceUtil.getSystemService(activity, Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        window.getDefaultDisplay().getMetrics(metrics);
        // Both dimensions must exceed their pixel thresholds. A 1080×1920 portrait display passes,
        // and 720×1280 fails on width. Landscape 1920×1080 also passes, but 1280×720 fails on
        // height.
        return (metrics.heightPixels > 1000 && metrics.widthPixels > 750);
    }

    public static String coordTypeName(int type) {
        // This is the inverse of coordTypeToInt for 1 to 3, so those values and the three names
        // survive a round trip.
        switch (type) {
            case 1:
                return "bd09";
            case 2:
                return "gcj02";
            case 3:
                return "wgs84";
            default:
                // Unknown values return "gcj02", which coordTypeToInt maps to 2.
                return "gcj02";
        }
    }


}
