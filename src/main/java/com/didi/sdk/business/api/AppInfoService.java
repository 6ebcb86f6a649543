package com.didi.sdk.business.api;

import android.content.pm.ApplicationInfo;
import android.graphics.Color;

/** What the modules ask of the app itself: its ids, build kind and brand colours. */
public class AppInfoService {

    private static final AppInfoService INSTANCE = new AppInfoService();

    private static final String APP_ID = "peltelin_driver";
    private static final String COMPANY_ID = "peltelin";
    private static final String PRODUCT = "kf_driver";
    private static final int BIZ_TYPE = 1;
    private static final String DEFAULT_COLOR = "#FC9153";

    public static AppInfoService getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        ApplicationInfo info = ContextProviderService.getInstance().getAppContext().getApplicationInfo();
        // Reads the package's debuggable flag, fixed at build time, so the result does not change
        // while the app runs.
        return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The app talks to a test server in debuggable builds. */
    public boolean isTestEnv() {
        return isDebug();
    }

    public String getAppId() {
        return APP_ID;
    }

    public String getCompanyId() {
        return COMPANY_ID;
    }

    public String getProduct() {
        return PRODUCT;
    }

    public Integer getBizType() {
        // Boxed from an int constant, so never null.
        return BIZ_TYPE;
    }

    /** The colour of highlighted text, as "#RRGGBB". */
    public String getDefaultColor() {
        return DEFAULT_COLOR;
    }

    /** The colour of highlighted text, as a colour int. */
    public int getHighlightColor() {
        // parseColor adds full alpha to a six-digit value: "#FC9153" becomes 0xFFFC9153.
        return Color.parseColor(DEFAULT_COLOR);
    }

    /** The colour that highlighted parts of a formatted text take. */
    public String getTextFormatParam() {
        // Same constant as getDefaultColor; changing DEFAULT_COLOR changes all three colour
        // methods.
        return DEFAULT_COLOR;
    }
}
