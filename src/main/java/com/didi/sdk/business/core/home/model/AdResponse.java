package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.ArrayList;

/** The ad resources (dIndexPopup/index); the home popup banners among them. */
public class AdResponse extends BaseNetResponse {

    public Data data;

    /**
     * Null fields stay null when the answer omits them.
     */
    public static class Data {
        /**
         * The home popup banners, each shaped as a BannerResponse.Data.
         */
        public ArrayList<BannerResponse.Data> homeBanner;
    }
}
