/*
 * Static view and data helpers: hiding the keyboard, dp/px conversion, screen height, comparing
 * POI lists by coordinates, converting between RpcCity and RpcPoiBaseInfo, and joining way points
 * into one string. toBaseInfo relies on trimCityName, which strips a trailing city unit by the
 * same rule as TextHighlightUtil.
 */
package com.sdk.address.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.didi.common.map.model.LatLng;
import com.peltelin.driver.util.SystemServiceUtil;
import com.sdk.address.R;
import com.sdk.address.fastframe.CollectionUtil;
import com.sdk.poibase.WayPointDataPair;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.city.RpcCity;

import java.util.ArrayList;
import java.util.Iterator;

public class ViewUtil {

    public static void hideSoftInput(Context context, View v) {
        if (context == null || v == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) SystemServiceUtil.getSystemService(context, Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * dp转成px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 10 dp at density 2.75
        // is 27.5, plus 0.5 gives 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px转成dp
     *
     * @param context
     * @param pxValue
     * @return
     */
    public static int pxToDp(Context context, float pxValue) {
        // This truncates without rounding, so a round trip can lose a unit. Example: 28 px at
        // density 2.75 is 10.18, giving 10 dp, but 27 px is 9.8, giving 9.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale);
    }

    public static int getScreenHeight(Context context) {
        return ((WindowManager) SystemServiceUtil.getSystemService(context, Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getHeight();
    }

    public static boolean isSamePoiList(ArrayList<RpcPoi> list1, ArrayList<RpcPoi> list2) {
        // Lists match only when both are non-null, non-empty and the same size, and each pair at
        // the same index has equal coordinates. Order matters, names are ignored, and two empty
        // lists count as different.
        if (list1 != null && list2 != null && !list1.isEmpty() && list1.size() == list2.size()) {
            for (int i = 0; i < list1.size(); i++) {
                // Precision is whatever LatLng.equals uses for the two coordinates.
                LatLng p1 = new LatLng(list1.get(i).base_info.lat, list1.get(i).base_info.lng);
                LatLng p2 = new LatLng(list2.get(i).base_info.lat, list2.get(i).base_info.lng);
                if (!p1.equals(p2)) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    public static RpcCity toRpcCity(RpcPoiBaseInfo poiBaseInfo) {
        // A city is built only when the POI has a name and a nonzero city_id; otherwise the result
        // is null. Coordinates are narrowed to float, which keeps about seven significant digits.
        if (!TextUtils.isEmpty(poiBaseInfo.city_name) && poiBaseInfo.city_id != 0) {
            RpcCity rpcCity = new RpcCity();
            rpcCity.cityId = poiBaseInfo.city_id;
            rpcCity.name = poiBaseInfo.city_name;
            rpcCity.lat = (float) poiBaseInfo.lat;
            rpcCity.lng = (float) poiBaseInfo.lng;
            return rpcCity;
        } else {
            return null;
        }
    }


    public static RpcPoiBaseInfo toBaseInfo(RpcCity rpcCity, Context context) {
        RpcPoiBaseInfo result = null;
        if (rpcCity != null) {
            result = new RpcPoiBaseInfo();
            // The name is trimmed of its trailing unit, so toRpcCity followed by toBaseInfo can
            // return a shorter name than the original.
            result.city_name = trimCityName(context, rpcCity.name);
            result.city_id = rpcCity.cityId;
            result.lat = rpcCity.lat;
            result.lng = rpcCity.lng;
        }
        return result;
    }

    public static String trimCityName(Context context, CharSequence originCityName) {
        String result = "";
        if (!TextUtils.isEmpty(originCityName)) {
            CharSequence unit = originCityName.subSequence(originCityName.length() - 1, originCityName.length());
            // The last character is dropped only when it equals the localized city string and the
            // name has more than two characters.
            result = context.getResources().getString(R.string.poi_one_address_city).equals(unit) && originCityName.length() > 2
                    ? originCityName.subSequence(0, originCityName.length() - 1).toString()
                    : originCityName.toString();
        }

        return result;
    }

    public static String wayPointsToString(ArrayList<WayPointDataPair> list) {
        String wps = "";
        if (!CollectionUtil.isEmpty(list)) {
            Iterator<WayPointDataPair> iterator = list.iterator();

            while (iterator.hasNext()) {
                WayPointDataPair pair = iterator.next();
                if (pair != null) {
                    // Each non-null pair is wrapped in eight dashes on both sides and appended, so
                    // adjacent pairs are separated by sixteen dashes. When CollectionUtil.isEmpty
                    // reports the list empty, the result is an empty string.
                    wps = wps + "--------" + pair.toString() + "--------";
                }
            }
        }

        return wps;
    }

    public static void logPair(String name, String base) {
    }

}
