package com.peltelin.driver.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

/** What one home load brought: the home data and the rewards, or why it failed. */
public class HomePageInfo {

    /**
     * indexData and failure exclude each other; reward may stay null even when the home data
     * loaded.
     */
    public NIndexMenuResponse.Data indexData;
    public HomeRewardInfo.Data reward;
    /** Set when the home data could not be had. */
    public BaseNetResponse failure;

    public static class HeaderInfo {
        public String text;
    }

    public static class BannerInfo {
        public List<HomeRewardInfo.Banner.Item> list;
    }
}
