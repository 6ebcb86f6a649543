/*
 * Server answer carrying one URL in data, which is null when absent.
 */
package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** The heat map answer (dGeoReverse/index). */
public class HomePopInfo extends BaseNetResponse {

    public Data data;

    public static class Data {
        public String url;
    }
}
