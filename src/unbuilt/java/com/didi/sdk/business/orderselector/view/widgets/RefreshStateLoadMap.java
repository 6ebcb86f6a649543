/*
 * Builds, once at class load, a table indexed by RefreshState ordinal that gives a load-side case
 * number, from None at 1 through ReleaseToLoad at 6; for example, Loading maps to 3. Unlisted
 * states, such as PullDownToRefresh, stay 0.
 */
package com.didi.sdk.business.orderselector.view.widgets;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Ordinal lookup table for switches over the load related refresh states.
 */
public final class RefreshStateLoadMap {
    public static final int[] CASE_BY_STATE = new int[RefreshState.values().length];

    static {
        CASE_BY_STATE[RefreshState.None.ordinal()] = 1;
        CASE_BY_STATE[RefreshState.PullUpToLoad.ordinal()] = 2;
        CASE_BY_STATE[RefreshState.Loading.ordinal()] = 3;
        CASE_BY_STATE[RefreshState.LoadReleased.ordinal()] = 4;
        CASE_BY_STATE[RefreshState.Refreshing.ordinal()] = 5;
        CASE_BY_STATE[RefreshState.ReleaseToLoad.ordinal()] = 6;
    }
}
