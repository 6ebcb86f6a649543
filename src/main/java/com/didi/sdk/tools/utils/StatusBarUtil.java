/*
 * Makes an activity's status bar transparent or coloured, chooses light or dark status-bar text,
 * and gives the bar's pixel height to views that sit under it. setTranslucent and
 * setStatusBarColor both end in applyDarkMode, which picks a path by ROM. MIUI and Flyme are
 * driven through reflection on their own window fields, while other systems get the stock
 * light-status-bar flag. The ROM type and the status-bar height are each looked up on demand and
 * kept in static fields.
 */
package com.didi.sdk.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Description: Class is util status bar<br>
 */
public final class StatusBarUtil {

    /**
     * Holds the cached pixel height. The value 0 means not yet found, so the lookup repeats until
     * the resource gives a positive value.
     */
    private static int statusBarHeight;

    private StatusBarUtil() {
    }

    public static void setTranslucent(Activity activity) {
        // This overload defaults dark mode to true, whereas the private single-argument
        // applyTranslucent defaults it to false.
        setTranslucent(activity, true);
    }

    public static void setTranslucent(Activity activity, boolean enableDarkMode) {
        // Below KitKat the window is left untouched, and that includes its text colour.
        if (isSupportTranslucent()) {
            applyTranslucent(activity, enableDarkMode);
        }
    }

    private static void applyTranslucent(Activity activity) {
        applyTranslucent(activity, false);
    }

    /**
     * translucent of status bar
     */
    private static void applyTranslucent(Activity activity, boolean enableDarkMode) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // From API 23 on, the translucent flag is cleared and the window draws the bar itself in a
        // transparent colour, with LAYOUT_FULLSCREEN letting content extend underneath. On API 19
        // to 22 only the older translucent-status flag is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The new flags are ORed into the current ones, so flags already set on the decor view
            // are kept.
            int flag = window.getDecorView().getSystemUiVisibility();
            flag = flag | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            flag = flag | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            window.getDecorView().setSystemUiVisibility(flag);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        applyDarkMode(window, enableDarkMode);
    }

    /**
     * if support translucent
     */
    public static boolean isSupportTranslucent() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * 设置状态栏文字色值(深色还是浅色)
     *
     * @param activity
     * @param isDarkMode 是否深色
     */
    public static void setStatusBarDarkMode(Activity activity, boolean isDarkMode) {
        if (ActivityUtils.isInvalid(activity)) {
            return;
        }
        Window window = activity.getWindow();
        applyDarkMode(window, isDarkMode);
    }

    /**
     * Acts from API 23 on; below, the text colour is left alone.
     */
    private static void applyDarkMode(Window window, final boolean enableDarkMode) {
        // A null window is ignored. setStatusBarDarkMode passes the window through without
        // checking it, so it relies on this guard.
        if (window == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The vendor methods get the inverted flag, so true here becomes a request for light
            // text. The stock path does the same by clearing LIGHT_STATUS_BAR for true, so
            // applyDarkMode(true) gives light status-bar text on all three paths.
            if (RomUtils.ROM_MIUI.equals(RomUtils.getRomType())) {
                setMiuiStatusBarDarkMode(window, !enableDarkMode);
            } else if (RomUtils.ROM_FLYME.equals(RomUtils.getRomType())) {
                setMeizuStatusBarDarkMode(window, !enableDarkMode);
            } else {
                View decorView = window.getDecorView();
                int uiFlag = decorView.getSystemUiVisibility();
                // LAYOUT_FULLSCREEN is added on every pass through this branch. Content is
                // therefore laid out under the bar even when only the text colour was asked for.
                uiFlag = uiFlag | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                if (enableDarkMode) {
                    uiFlag = uiFlag & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    uiFlag = uiFlag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }

                decorView.setSystemUiVisibility(uiFlag);
            }
        }
    }

    /**
     * fit status bar height，which is mostly used to put the status bar's view
     */
    public static void fitStatusBarHeight(View statusBarView) {
        // Needs statusBarView to have layout params already, because the height is written
        // straight into them.
        if (isSupportTranslucent()) {
            statusBarView.getLayoutParams().height = getStatusBarHeight(statusBarView.getContext()
                    .getApplicationContext());
            statusBarView.setVisibility(View.VISIBLE);
        } else {
            statusBarView.setVisibility(View.GONE);
        }

    }

    /**
     * get status bar height
     */
    public static int getStatusBarHeight(Context ctx) {
        // Uses the platform's "status_bar_height" dimension. If no such resource is found, the id
        // is 0, the method returns 0, and the next call tries again.
        if (statusBarHeight <= 0) {
            Resources resources = ctx.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }

    public static void setImmersive(Activity activity) {
        if (ActivityUtils.isInvalid(activity)) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int option = decorView.getSystemUiVisibility();
        // Both flags are ORed into the current ones, so flags set earlier, such as
        // LAYOUT_FULLSCREEN, stay on.
        option |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(option);
    }

    public static boolean isSupportStatusBarDarkMode() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity
     * @param color
     * @param enableDarkMode 文字色值是否深色
     */
    public static void setStatusBarColor(Activity activity, int color, boolean enableDarkMode) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        // Below API 23 neither the colour nor the text mode changes, because applyDarkMode also
        // acts only from API 23 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }

        applyDarkMode(window, enableDarkMode);
    }

    /**
     * 设置 MIUI 系统状态栏文字色值
     *
     * @param window
     * @param enableDarkMode 字体色值是否深色
     */
    public static boolean setMiuiStatusBarDarkMode(Window window, boolean enableDarkMode) {
        boolean result = false;
        try {
            // Reads MIUI's static dark-mode flag from its layout-params class. On a system without
            // that class, the exception is caught and printed, and the method returns false.
            Class<?> clazz = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = clazz.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(null);

            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and then a mask. With the mask fixed to the dark-mode
            // flag, passing the flag sets that bit and passing 0 clears it, and the other extra
            // flags stay as they were.
            setExtraFlags.invoke(window, enableDarkMode ? darkModeFlag : 0, darkModeFlag);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 设置魅族flyme系统状态栏文字色值
     * 仅设置状态栏文字色值，不改变状态栏背景色
     *
     * @param window 需要设置的窗口
     * @param enableDarkMode   true 字体色值深色
     * @return 是否设置成功
     */
    public static boolean setMeizuStatusBarDarkMode(Window window, boolean enableDarkMode) {
        boolean result = false;
        try {
            //获取LayoutParams　属性变量
            final WindowManager.LayoutParams lp = window.getAttributes();

            // Both fields are looked up on the platform LayoutParams class. Where either is
            // missing, NoSuchFieldException is caught below and the method returns false.
            Field mFZflagField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field mFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            //设置可访问
            mFZflagField.setAccessible(true);
            mFlagsField.setAccessible(true);
            //获取static常量值
            int mFZflag = mFZflagField.getInt(null);
            //获取lp.meizuFlags值
            int mFlagSValue = mFlagsField.getInt(lp);

            //将MEIZU_FLAG_DARK_STATUS_BAR_ICON赋值给meizuFlags
            mFlagsField.setInt(lp, enableDarkMode ? (mFlagSValue | mFZflag) : (mFlagSValue & ~mFZflag));

            // setAttributes hands the edited params back to the window, so the changed meizuFlags
            // take effect.
            window.setAttributes(lp);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    static class RomUtils {
        public static final String ROM_MIUI = "sys_miui";
        /**
         * EMUI is detected, but applyDarkMode gives it no path of its own, so it gets the stock
         * flags just like ROM_DEFAULT.
         */
        public static final String ROM_EMUI = "sys_emui";
        public static final String ROM_FLYME = "sys_flyme";
        public static final String ROM_DEFAULT = "sys_default";
        private static final String UNKNOWN = "unknown";

        /**
         * 厂商ROM属性
         */
        private static final String PROP_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
        private static final String PROP_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
        private static final String PROP_MIUI_STORAGE = "ro.miui.internal.storage";

        private static final String PROP_EMUI_VERSION = "ro.build.version.emui";
        private static final String PROP_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
        private static final String PROP_HW_SYSTEM_VERSION = "ro.config.hw_systemversion";

        /**
         * An empty string means the ROM type has not been detected yet. Every detection stores a
         * non-empty type, so later calls return the cached value.
         */
        private static String cachedRomType = "";

        /**
         * Checks run in the order MIUI, Flyme, EMUI, and anything else becomes default; the first
         * match wins. A failed property read yields "unknown", which lets the check fall through
         * to the next ROM.
         */
        public static String getRomType() {
            if (!TextUtils.isEmpty(cachedRomType)) {
                return cachedRomType;
            }
            String sysType;
            //小米
            if (!(UNKNOWN.equals(getProp(PROP_MIUI_VERSION_CODE, UNKNOWN)) && UNKNOWN.equals(getProp(PROP_MIUI_VERSION_NAME, UNKNOWN)) && UNKNOWN.equals(getProp(PROP_MIUI_STORAGE, UNKNOWN)))) {
                sysType = ROM_MIUI;
            } else {
                //魅族
                if (getProp("ro.build.display.id", UNKNOWN).toLowerCase().contains("flyme")) {
                    sysType = ROM_FLYME;
                } else {
                    //华为
                    if (!(UNKNOWN.equals(getProp(PROP_EMUI_API_LEVEL, UNKNOWN)) && UNKNOWN.equals(getProp(PROP_EMUI_VERSION, UNKNOWN)) && UNKNOWN.equals(getProp(PROP_HW_SYSTEM_VERSION, UNKNOWN)))) {
                        sysType = ROM_EMUI;
                    } else {
                        sysType = ROM_DEFAULT;
                    }
                }
            }
            cachedRomType = sysType;
            return sysType;
        }

        /**
         * Reads a system property by calling android.os.SystemProperties.get(key, default) through
         * reflection. Any failure is printed and defaultValue is returned. Passing clz as the
         * receiver works because get is static, so invoke ignores the receiver.
         */
        public static String getProp(String key, String defaultValue) {
            String value = defaultValue;
            try {
                Class<?> clz = Class.forName("android.os.SystemProperties");
                Method method = clz.getMethod("get", String.class, String.class);
                value = (String) method.invoke(clz, key, defaultValue);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return value;
        }
    }
}
