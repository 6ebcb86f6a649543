/*
 * String constants that name pages: four map pages, three self-navigation or self-driving pages,
 * and a value for no page.
 */
package com.didi.map.sdk.assistant.provider;

public class PageNames {

    /**
     * Sentinel used where no page applies.
     */
    public static final String NONE = "none";

    public static final String MAIN_PAGE = "main_page";
    public static final String REC_PAGE = "rec_page";
    public static final String SUG_PAGE = "sug_page";
    public static final String NAVI_PAGE = "navi_page";

    public static final String SELF_NAVIGATION_QUICK_SETTINGS = "self_navigation_quicksettings";
    public static final String SELF_NAVIGATION_REPORT = "self_navigation_report";
    public static final String SELF_DRIVING_REPORT = "self_driving_report";

}
