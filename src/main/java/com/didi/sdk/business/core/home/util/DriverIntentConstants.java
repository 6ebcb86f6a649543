/*
 * Gathers intent action names and extra keys for order flows into one type. Because it extends the
 * order action, common flag and order status interfaces, a single implementer or static reference
 * reaches all of their constants through this interface. Every value is a plain compile-time
 * constant, with no shared state and no call order.
 */
package com.didi.sdk.business.core.home.util;

public interface DriverIntentConstants extends OrderActionConstants, CommonFlags, OrderStatusActions {

    /**
     * 整个业务机里关于Intent的跳转的Action
     */
    String goToServiceAction = "driver.intent.action.go.to.service";

    /**
     * 订单状态改变时，需要更新的参数都用这个参数传递
     */
    String orderChangeStatusParam = "parameter_order_change_status";
    String orderStateLoadingBundleParam = "parameter_order_state_loading_bundle";
    String newOrderParamsNeeded = "new_order_params_needed";

    /**
     * oid改变的时候此参数有变化，在onNewIntent() 里面，intent.getExtra中获取
     */
    String orderChangeOidParam = "parameter_order_change_oid";

    /**
     * dialog显示传递
     */
    String receiveMsgDataByPushParam = "parameter_receive_msg_data_by_push";

    String goToDetailAction = "driver.intent.action.go.to.detail";

    /**
     * 订单支付Intent,这个参数是要传递一个订单支付的对象
     */
    String orderBillKeyExtra = "extra_data_order_bill_key";
    String orderPassengerIdExtra = "order_passenger_id";

    /**
     * 订单状态改变的bundle传递状态
     */
    String statusChangedBundleParam = "parameter_status_changed_bundle";
}
