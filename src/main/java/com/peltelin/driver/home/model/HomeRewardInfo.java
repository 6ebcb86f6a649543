/*
 * The rewards response. Its data holds an optional list header (a title plus a jump text and link)
 * and the banner items for the carousel.
 */
package com.peltelin.driver.home.model;

import com.didi.sdk.business.view.banner.HhBannerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The driver's rewards (dGetIndexActs/index): the reward list header and the banner carousel. */
public class HomeRewardInfo extends HomeResponse<HomeRewardInfo.Data> {

    public static class Data {
        public Head head;
        /**
         * HomeV1Fragment adds a banner row only when this list is non-empty.
         */
        public List<Banner.Item> banners;

        public static class Head {
            public String title;
            public String jumpText;
            public String jumpUrl;
        }
    }

    public static class Banner {
        /**
         * Banner items extend HhBannerView's item data, so the list can go to that view as it is;
         * jumpUrlType says how jumpUrl opens.
         */
        public static class Item extends HhBannerView.BannerItemData {
            public String jumpUrl;
            /** "h5" or "applets". */
            public String jumpUrlType;
            public Map<String, Object> logData;
        }
    }

    public static class RewardContent {
        public static class RewardItem {
            public String imgUrl;
            public String jumpUrl;
            public Map<String, Object> logData;
            public ArrayList<String> clickTracks;
        }
    }
}
