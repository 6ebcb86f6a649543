package com.didi.sdk.business.core.home.model;

/** The popup banners of the ad answer. */
public class BannerResponse {

    public static class Data {
        public String imgUrl;
        public String jumpUrl;
        public String h5Url;
        public float ratio;
    }
}
