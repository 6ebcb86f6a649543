package com.didi.sdk.business.statedetect.model;

import java.util.ArrayList;
import java.util.List;

/** The outcome of a driver-state detection: one item a check, and the summary. */
public class StateDetectResult {

    /**
     * Every item and the summary start as CHECKING until their check answers.
     */
    public static final int STATUS_CHECKING = -1;
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_ERROR = 1;

    public Data mData = new Data();

    public static class Data {
        /** STATUS_NORMAL when every check passed. */
        public int mStatus = STATUS_CHECKING;
        public String mSummary;
        /**
         * Items stay in the order they were added; the adapter shows them in that order.
         */
        public List<SubItem> mSubItems = new ArrayList<>();
    }

    public static class SubItem {
        public String mName;
        public int mStatus = STATUS_CHECKING;

        public SubItem(String name) {
            mName = name;
        }
    }
}
