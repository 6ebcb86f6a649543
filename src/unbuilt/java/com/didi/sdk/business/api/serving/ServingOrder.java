/*
 * Contract for an order being served. It merges the IM order and order-info views and adds pickup
 * and drop-off points, payment status, car type, many boolean state flags and a nested Limits
 * pair.
 */
package com.didi.sdk.business.api.serving;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.OrderInfoProvider;

public interface ServingOrder extends IMServiceProvider.ImOrder, OrderInfoProvider.OrderInfo{
    int STATUS_ZERO = 0;

    /**
     * Has the same value as STATUS_ONE, so comparing against either constant matches the same
     * orders.
     */
    int STATUS_ONE_ALT = 1;

    int STATUS_ONE = 1;

    Limits getLimits();

    @Override
    int getOrderType();

    @Override
    int getOrderStatus();

    MapServiceProvider.Poi getPickupPoi();

    MapServiceProvider.Poi getDropoffPoi();

    int getPayStatus();

    int getCarType();

    boolean isSelectable();

    boolean isRated();

    boolean isInviteOpen();

    boolean isTripStarted();

    boolean isDriverArrived();

    boolean isPaid();

    boolean isCancelled();

    boolean isCarpool();

    boolean isUrgent();

    boolean isSupportChange();

    boolean isConfirmed();

    boolean isNightOrder();

    String getOrderTitle();

    boolean isNotified();

    boolean isPriority();

    boolean isReserved();

    boolean isPreFinished();

    boolean isVisible();

    /**
     * Pairs an on/off flag with a duration given in milliseconds.
     */
    interface Limits {
        boolean isEnabled();

        long getLimitMillis();
    }

}
