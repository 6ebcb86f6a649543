/*
 * Holds three action strings, for cancellation by passenger or driver and for bottom-bar clicks,
 * all inherited by DriverIntentConstants.
 */
package com.didi.sdk.business.core.home.util;

public interface OrderActionConstants {
    /**
     * 订单取消的action
     */
    String actionOrderCancelByPassenger = "action_order_cancel_by_passenger";

    /**
     * 司机主动将订单取消的action
     */
    String actionOrderCanceledByDriver = "action_order_canceled_by_driver";

    /**
     * 底部点击后的action(可能点击行程按钮和听单接单状态按钮)
     */
    String actionOrderBottomClick = "action_order_bottom_click";

}
