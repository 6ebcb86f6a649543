/*
 * Fills, at class load, a table indexed by RefreshState ordinal with refresh-side case numbers 1
 * to 5. Refreshing gets 4 here, against 5 in the load table, and unlisted states, such as Loading,
 * read 0.
 */
package com.didi.sdk.business.orderselector.view.widgets;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Ordinal lookup table for switches over the refresh related refresh states.
 */
public final class RefreshStateRefreshMap {
    public static final int[] CASE_BY_STATE = new int[RefreshState.values().length];

    static {
        CASE_BY_STATE[RefreshState.None.ordinal()] = 1;
        CASE_BY_STATE[RefreshState.PullDownToRefresh.ordinal()] = 2;
        CASE_BY_STATE[RefreshState.ReleaseToRefresh.ordinal()] = 3;
        CASE_BY_STATE[RefreshState.Refreshing.ordinal()] = 4;
        CASE_BY_STATE[RefreshState.RefreshReleased.ordinal()] = 5;
    }
}
