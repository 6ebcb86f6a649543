/*
 * Caller-filled input for WebLauncher's typed open methods; url starts empty, so the launch is
 * skipped unless it is set.
 */
package com.didi.payment.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class WebParams {
    public Activity activity = null;
    public Fragment fragment = null;
    public String url = "";
    public String backUrl = "";
    public String cancelUrl = "";
    public String postData = "";
    public String title = "";
    public int requestCode = -1;
}
