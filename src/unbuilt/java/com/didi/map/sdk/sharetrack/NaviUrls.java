/*
 * Builds navigation service URLs by joining a host chosen from the app's package name with a fixed
 * or package-dependent path. Each method reads the package name through AppInfoCollector only when
 * the context and its application context are non-null. Otherwise it uses an empty string, which
 * matches no constant and so takes the default branch.
 */
package com.didi.map.sdk.sharetrack;

import android.content.Context;

import com.didichuxing.security.safecollector.AppInfoCollector;

public class NaviUrls {
    private static final String DIDIGLOBAL_DRIVER_AU_PACKAGE = "com.didiglobal.driver.au";
    private static final String DIDIGLOBAL_DRIVER_PACKAGE = "com.didiglobal.driver";
    private static final String DRIVER_PACKAGE_CN = "com.huaxiaozhu.driver";
    private static final String DEMO_PACKAGE = "com.didichuxing.map.maprouter.demo";
    private static final String DEMO_GLOBAL_PACKAGE = "com.didichuxing.map.maprouter.demo.global";
    private static final String APP99_DRIVER_PACKAGE = "com.app99.driver";
    private static final String DEMO_TW_PACKAGE = "com.didichuxing.map.maprouter.demo.tw";
    private static final String GSUI_TW_PACKAGE = "com.sdu.didi.gsui.tw";
    private static final String PASSENGER_PACKAGE = "com.sdu.didi.psnger";
    private static final String DEMO_JP_PACKAGE = "com.didichuxing.map.maprouter.demo.jp";
    private static final String GSUI_JP_PACKAGE = "com.sdu.didi.gsui.jp";
    private static final String DEMO_HK_PACKAGE = "com.didichuxing.map.maprouter.demo.hk";
    private static final String HK_GSUI_PACKAGE = "com.sdu.didi.gsui.hk";

    /**
     * 获取行程url
     */
    public static String getOrderRouteUrl(Context ctx) {
        // The order route path is /navi/v1/driver/orderroute/ for every package, so the result is
        // the chosen host followed by that path.
        return getBaseUrl(ctx) + getOrderRoutePath(ctx);
    }

    /**
     * 获取路况接口url
     */
    public static String getTrafficUrl(Context ctx) {
        // The traffic path is the same for every package; only the host varies.
        return getBaseUrl(ctx) + "/navi/v1/traffic/";
    }

    public static String getDidiRouteUrl(Context ctx) {
        return getBaseUrl(ctx) + "/navi/v1/driver/didiroute/";
    }

    /**
     * 获取路线规划接口url
     */
    public static String getRoutePlanUrl(Context ctx) {
        return getBaseUrl(ctx) + getRoutePlanPath(ctx);
    }

    /**
     * Only com.app99.driver gets the sctx2 route-plan path; any other package, or a null context,
     * yields /navi/v1/routeplan/.
     */
    public static String getRoutePlanPath(Context ctx) {
        String packageName = "";
        if (ctx != null && ctx.getApplicationContext() != null) {
            packageName = AppInfoCollector.getPackageName(ctx);
        }

        if (packageName.equals(APP99_DRIVER_PACKAGE)) {
            return "/navi/v1/routeplan/sctx2/";
        } else {
            return "/navi/v1/routeplan/";
        }
    }

    public static String getOrderRoutePath(Context ctx) {
        String packageName = "";
        if (ctx != null && ctx.getApplicationContext() != null) {
            packageName = AppInfoCollector.getPackageName(ctx);
        }

        // Both branches return the same path, so the package name does not change the result.
        if (packageName.equals(APP99_DRIVER_PACKAGE)) {
            return "/navi/v1/driver/orderroute/";
        } else {
            return "/navi/v1/driver/orderroute/";
        }
    }

    /**
     * Only the two TW packages map to the test host, while the CN, HK and passenger packages and
     * any unknown or empty name get the main host. Example: com.sdu.didi.gsui.tw with
     * getTrafficUrl gives the test host plus /navi/v1/traffic/.
     */
    public static String getBaseUrl(Context ctx) {
        String packageName = "";
        if (ctx != null && ctx.getApplicationContext() != null) {
            packageName = AppInfoCollector.getPackageName(ctx);
        }

        if (packageName.equals(DRIVER_PACKAGE_CN) || packageName.equals(DEMO_PACKAGE)) {
            return "https://route-main.example";
        } else if (packageName.equals(DEMO_TW_PACKAGE) || packageName.equals(GSUI_TW_PACKAGE)) {
            return "https://route-test.example";
        } else if (packageName.equals(DEMO_HK_PACKAGE) || packageName.equals(HK_GSUI_PACKAGE)) {
            return "https://route-main.example";
        } else if (packageName.equals(PASSENGER_PACKAGE)) {
            return "https://route-main.example";
        }
        return "https://route-main.example";
    }
}
