/*
 * Declares the action strings and one extra key used to signal order status changes, state
 * refreshes, safety prompts, charging and billing steps, and trip cancellation. Each value is a
 * distinct plain string constant, and DriverIntentConstants inherits them all.
 */
package com.didi.sdk.business.core.home.util;

/**
 * Only currentOidParam is an extra key rather than an action, and getDayInfoAction is the only
 * value written with dots instead of underscores.
 */
public interface OrderStatusActions {
    /**
     * 强制刷新状态流程中的订单状态 这里可能会因为动态的原因，修改强制刷新订单状态
     */
    String stateLoadingAction = "action_order_state_loading";

    /**
     * 准备改变状态的订单的信息action
     */
    String statusPreChangedAction = "action_order_status_pre_changed";

    /**
     * 订单状态改变的action
     */
    String statusChangedAction = "action_order_status_changed";

    /**
     * 订单状态错误的action
     */
    String statusErrorAction = "action_order_status_error";

    /**
     * 订单状态删除的action
     */
    String statusDeleteAction = "action_order_status_delete";

    /**
     * 刷新状态流程中的oid   的 key
     */
    String currentOidParam = "current_oid";

    /**
     * 待应答抢单成功的action
     */
    String grabSuccessAction = "action_order_grab_success";


    /**
     * 代驾接单后显示提示框
     */
    String showSafetyDialogAction = "action_show_order_safety_dialog";

    /**
     * 隐藏安全提示框交互
     */
    String hiddenSafetyDialogAction = "action_hidden_order_safety_dialog";

    /**
     * 显示安全提示tts
     */
    String showSafetyTipsAction = "action_show_order_safety_tips";

    /**
     * 刷新日限额recyclerView
     */
    String getDayInfoAction = "action.get.dayinfo";

    /**
     * 订单送达成功，加载对账单
     */
    String orderFinishSuccessAction = "action_order_finish_success";
    /**
     * 结束计价  成功后跳转至订单支付页面action
     */
    String endChargeSuccessAction = "action_end_charge_success";
    /**
     * 取消行程
     */
    String cancelTripAction = "action_cancel_trip";
    /**
     * 代驾单修改终点后，重新拉取订单详情
     */
    String walkOrderModifyByServiceAction = "action_walk_order_modify_by_service";
}
