/*
 * Mutable request that WebLauncher builds and hands to the router, with a TYPE_ constant choosing
 * how the page opens.
 */
package com.didi.payment.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class RouterParams {
    /**
     * Set to true only by WebLauncher's Object-based open; requests built from WebParams leave it
     * false.
     */
    public boolean autoOpen;

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_OPEN = 1;
    public static final int TYPE_POST = 2;
    public static final int TYPE_REPLACE = 3;
    public static final int TYPE_CLEAR_TOP = 4;

    public boolean animated = true;
    public boolean cacheable = true;

    public int type;
    public Activity activity;
    public Fragment fragment;
    public String url;
    public String backUrl;
    public String cancelUrl;
    public String postData;
    public String title;
    public int requestCode;

    public RouterParams() {
    }
}
