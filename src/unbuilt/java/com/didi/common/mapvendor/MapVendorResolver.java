/*
 * Chooses which MapVendor the running app should use by checking its package name against a fixed
 * list. Most packages get a fixed vendor, some use an Apollo feature toggle, and unknown packages
 * keep the vendor the caller passed in. The other static methods read Apollo toggles for map-type
 * switching, a navigation feature parameter and tile display. No state is kept between calls, so
 * each result comes only from the package name and the toggle values at that moment.
 */
package com.didi.common.mapvendor;

import android.content.Context;

import com.didi.common.map.MapVendor;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class MapVendorResolver {
    private static final String RIDER_PACKAGE = "com.huaxiaozhu.rider";
    private static final String DRIVER_PACKAGE_CN = "com.huaxiaozhu.driver";
    private static final String APP99_PAX_PACKAGE = "com.app99.pax";
    private static final String APP99_DRIVER_PACKAGE = "com.app99.driver";
    private static final String TW_GSUI_PACKAGE = "com.sdu.didi.gsui.tw";
    private static final String DEMO_PACKAGE = "com.didichuxing.map.maprouter.demo";
    private static final String JP_GSUI_PACKAGE = "com.sdu.didi.gsui.jp";
    private static final String HK_GSUI_PACKAGE = "com.sdu.didi.gsui.hk";
    private static final String HK_DEMO_PACKAGE = "com.didichuxing.map.maprouter.demo.hk";
    private static final String TW_DEMO_PACKAGE = "com.didichuxing.map.maprouter.demo.tw";
    private static final String JP_DEMO_PACKAGE = "com.didichuxing.map.maprouter.demo.jp";
    private static final String DIDIGLOBAL_DRIVER_PACKAGE = "com.didiglobal.driver";
    private static final String AU_DRIVER_PACKAGE = "com.didiglobal.driver.au";
    private static final String GLOBAL_DEMO_PACKAGE = "com.didichuxing.map.maprouter.demo.global";
    private static final String DIDIGLOBAL_NAME = "didiglobal";
    private static final String SHARETRACK_PACKAGE = "com.didi.sharetrack";
    private static final String PAX_NEW_MAP_TYPE_TOGGLE = "didimap_android_psger_new_maptype_toggle";
    private static final String NEW_MAP_TYPE_TOGGLE = "didimap_android_new_map_type_toggle";
    private static final String MAP_TYPE_KEY = "map_type";
    private static final String NAVI_FEATURE_KEY = "NAVI_FEATURE";
    private static final String HAWAII_GOOGLE_TILE_TOGGLE = "hawaii_show_google_tile_toggle";
    private static final String NAVI_FEATURE_TOGGLE = "didimap_android_hwi_navi_feature_toggle";
    private static final String TENCENT_VENDOR = "tencent";
    private static final String DIDI_VENDOR = "didi";
    private static final String PAX_MAP_TYPE_TOGGLE = "didimap_android_passenger_maptype_toggle";
    private static final String MAP_TYPE_TOGGLE = "didimap_android_map_type_toggle";
    private static final String PROVIDER_PACKAGE = "com.didichuxing.provider";
    private static final String SOFA_DRIVER_MAP_TOGGLE = "sofa_driver_didi_map";
    private static final String NAVI_BOBAO_TOGGLE = "didimap_android_hwi_navi_bobao_toggle";

    /**
     * Unconditionally true; no check is done here.
     */
    public static boolean isAvailable() {
        return true;
    }

    /**
     * The branches are checked in order and the first match returns, so an exact package match
     * wins over the substring test further down.
     */
    public static MapVendor resolveVendor(MapVendor mapVendor, Context context) {
        String appPkg = "";
        // A null context or application context leaves no package to match, so every branch is
        // skipped and the given mapVendor is returned unchanged.
        if (context != null && context.getApplicationContext() != null) {
            appPkg = context.getApplicationContext().getPackageName();
        }


        if (appPkg.equals(RIDER_PACKAGE)) {
            // For this package, a GOOGLE request stays GOOGLE and every other value, DMAP_ONLY
            // included, becomes DIDI.
            return (mapVendor == MapVendor.GOOGLE ? MapVendor.GOOGLE :
                    (mapVendor == MapVendor.DMAP_ONLY ? MapVendor.DIDI :
                            MapVendor.DIDI));
        } else if (appPkg.equals(DRIVER_PACKAGE_CN)) {
            // The vendor is read from the toggle on each call, so it can change between calls
            // without a restart: allowed gives TENCENT, otherwise DIDI.
            final boolean tencent = Apollo.getToggle(NEW_MAP_TYPE_TOGGLE).allow();
            return tencent ? MapVendor.TENCENT : MapVendor.DIDI;
        } else if (PROVIDER_PACKAGE.equals(appPkg)) {
            // When the toggle is allowed this package is forced to DIDI; when it isn't, the
            // caller's choice is kept.
            final boolean sofaToggle = Apollo.getToggle(SOFA_DRIVER_MAP_TOGGLE).allow();
            return sofaToggle ? MapVendor.DIDI : mapVendor;
        } else if (APP99_PAX_PACKAGE.equals(appPkg)) {
            return MapVendor.GOOGLE;
        } else if (APP99_DRIVER_PACKAGE.equals(appPkg)) {
            return MapVendor.GOOGLE;
        } else if (TW_GSUI_PACKAGE.equals(appPkg)) {
            return MapVendor.GOOGLE;
        } else if (DEMO_PACKAGE.equals(appPkg)) {
            return MapVendor.DIDI;
        } else if (JP_GSUI_PACKAGE.equals(appPkg)) {
            return MapVendor.GOOGLE;//确定jp是google
        } else if (HK_GSUI_PACKAGE.equals(appPkg)) {
            return MapVendor.DIDI;//确定hkfollow中国
        } else if (DEMO_PACKAGE.equals(appPkg)) {
            return MapVendor.DIDI;
        } else if (TW_DEMO_PACKAGE.equals(appPkg)) {
            return MapVendor.GOOGLE;//确定tw是google
        } else if (JP_DEMO_PACKAGE.equals(appPkg)) {
            return MapVendor.GOOGLE;
        } else if (HK_DEMO_PACKAGE.equals(appPkg)) {
            return MapVendor.DIDI;//确定hkfollow中国
        } else if (DIDIGLOBAL_DRIVER_PACKAGE.equals(appPkg)) {
            return MapVendor.GOOGLE;
        } else if (GLOBAL_DEMO_PACKAGE.equals(appPkg)) {
            return MapVendor.GOOGLE;
        } else if (AU_DRIVER_PACKAGE.equals(appPkg)) {
            return MapVendor.GOOGLE;
        } else if (appPkg.indexOf(DIDIGLOBAL_NAME) > 0) {
            return MapVendor.GOOGLE;
        } else if (SHARETRACK_PACKAGE.equals(appPkg)) {
            return MapVendor.DIDI;
        }

        // Packages not listed above keep the vendor the caller asked for, even if that value is
        // null.
        return mapVendor;
    }

    /**
     * 是否可以进行切换地图类型
     */
    public static boolean isMapTypeToggleEnabled() {
        // Passes the toggle state straight through, with no package check.
        return Apollo.getToggle(MAP_TYPE_TOGGLE).allow();
    }

    /**
     * 获取新导航特性
     */
    public static String getNaviFeature() {
        // When the toggle is off the experiment is never read and an empty string is returned.
        IToggle apolloToggle = Apollo.getToggle(NAVI_FEATURE_TOGGLE);
        if (apolloToggle.allow()) {
            // The experiment parameter is read as a String, with an empty string as the default when
            // the key is absent.
            return apolloToggle.getExperiment().getParam(NAVI_FEATURE_KEY, "");
        }
        return "";
    }

    /**
     * 是否开启展示google瓦片地图
     */
    public static boolean isHawaiiGoogleTileEnabled(Context context) {
        // Only the rider package consults its toggle; every other package, and a null context,
        // gets false.
        if (context == null) {
            return false;
        }

        String appPkg = "";
        if (context != null && context.getApplicationContext() != null) {
            appPkg = context.getApplicationContext().getPackageName();
        }
        if (appPkg.equals(RIDER_PACKAGE)) {
            // The toggle is looked up with a second argument of true, unlike the single-argument
            // lookups elsewhere in this class.
            return Apollo.getToggle(HAWAII_GOOGLE_TILE_TOGGLE, true).allow();
        }

        return false;
    }
}
