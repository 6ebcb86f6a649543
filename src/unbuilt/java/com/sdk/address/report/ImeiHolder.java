/*
 * Holds the device IMEI, read once when the class initializes.
 */
package com.sdk.address.report;

import com.didi.sdk.util.SystemUtil;

public class ImeiHolder {

    /** IMEI码 */
    private static String imei = SystemUtil.getIMEI();


}
