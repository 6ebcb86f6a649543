/*
 * Route-level view of a scanned order that adds start and end points and a selectable flag to the
 * IM order and order-info contracts.
 */
package com.didi.sdk.business.api.orderselector.model;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.OrderInfoProvider;

/**
 * 扫单路线接口
 */
public interface OrderRoute extends IMServiceProvider.ImOrder, OrderInfoProvider.OrderInfo{
    /**
     * 获取起点Poi
     */
    MapServiceProvider.Poi getStartPoi();

    /**
     * 获取终点Poi
     */
    MapServiceProvider.Poi getEndPoi();

    boolean isSelectable();
}
