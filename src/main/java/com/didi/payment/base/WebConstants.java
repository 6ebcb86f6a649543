/*
 * Key strings naming web page parameters: url, post body, cancel and back URLs, and title.
 */
package com.didi.payment.base;

public class WebConstants {
    public static final String URL = "url";
    public static final String POST_DATA = "postData";
    public static final String CANCEL_URL = "cancelUrl";
    public static final String TITLE = "title";

    public static final String BACK_URL = "backUrl";
}
