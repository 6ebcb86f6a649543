/*
 * Popup banner entries of the ad answer's homeBanner list: a picture or H5 content, the page link,
 * log data, and the imp, click and close track URL lists.
 */
package com.didi.sdk.business.core.home.model;

import java.util.ArrayList;
import java.util.Map;

/** The popup banners of the ad answer. */
public class BannerResponse {

    public static class Data {
        public String id;
        /** "posterImage" or "h5". */
        public String type;
        public String pic_url;
        public String displayH5Url;
        public String to_page_link;
        public Map<String, Object> logData;
        public float h5DisplayRatio;
        public ArrayList<String> impTracks;
        public ArrayList<String> clickTracks;
        public ArrayList<String> closeTracks;
    }
}
