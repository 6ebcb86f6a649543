/*
 * Side bar answer: the driver's name, phone and edit-profile URL, plus a list of tools, each with
 * a name, URL, icon and styled tip text.
 */
package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

/** The side bar (dInfo/index): the driver and the tool list. */
public class DInfoNewInfo extends BaseNetResponse {

    public Data data;

    public static class Data {
        public DriverInfo mDriverInfo;
        public List<Tool> mTools;

        /**
         * Only the driver part decides validity: an answer with tools but no driver is invalid,
         * and one with a driver and null mTools is valid.
         */
        public boolean isValid() {
            return mDriverInfo != null;
        }
    }

    public static class DriverInfo {
        public String mName;
        public String mDriverPhone;
        public String mModifyDriverInfoUrl;
    }

    public static class Tool {
        public String mToolType;
        public String mToolName;
        public String mToolUrl;
        public String mToolH5Name;
        public String mToolIconUrl;
        public String mTipsText;
        public String tipsTextColor;
        public String tipsBgStartColor;
        public String tipsBgEndColor;
        public String tipsBgStrokeColor;

        public String tipsText() {
            return mTipsText;
        }
    }
}
