/*
 * Server answer holding a list of banners, each an image, a link to open and log data; data or
 * bannersData is null when the answer lacks it.
 */
package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;
import java.util.Map;

/** The activities (dLorretroActs): the side bar's banners. */
public class DFlowActsInfo extends BaseNetResponse {

    public Data data;

    public static class Data {
        public List<ServiceCenterBanner> bannersData;
    }

    public static class ServiceCenterBanner {
        public String image;
        public String link;
        public Map<String, Object> logData;
    }
}
