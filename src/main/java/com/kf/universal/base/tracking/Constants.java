/*
 * Holds the string keys used for tracking: event identifiers passed as eventId to
 * EventTracker.track, and parameter keys for the map sent with each event. EventTracker itself
 * writes five of the ParamKeys (businessId, orderId, orderStatus, carlevel, source) whenever pay
 * parameters are available.
 */
package com.kf.universal.base.tracking;

/**
 * 埋点常量定义类
 */
public class Constants {
    /**
     * Event identifiers; most start with kf_, while the last four share a separate
     * fin_pay_xzyf_cashier prefix.
     */
    public static class EventNames {

        public static final String payPageBillCk = "kf_pay_page_bill_ck";
        public static final String payPayItCk = "kf_pay_payIt_ck";
        public static final String bubblePrePayOkCk = "kf_bubble_prePay_ok_ck";
        public static final String bubblePrePayAgreeCk = "kf_bubble_prePay_agree_ck";
        public static final String bubblePayWayOkCk = "kf_bubble_payWay_ok_ck";
        public static final String payPayWayCk = "kf_pay_payWay_ck";
        public static final String bubblePrePaySw = "kf_bubble_prePay_sw";
        public static final String bubblePrePayItemCk = "kf_bubble_prePay_item_ck";
        public static final String bubblePrePayMonthPaySw = "kf_bubble_prePay_monthPay_sw";
        public static final String bubblePayWaySw = "kf_bubble_payWay_sw";
        public static final String bubblePayWayItemCk = "kf_bubble_payWay_item_ck";
        public static final String payBillSw = "kf_pay_bill_sw";
        public static final String payDefaultChannel = "kf_pay_default_channel";
        public static final String payFeewarningCk = "kf_pay_feewarning_ck";
        public static final String payFeeWarningSw = "kf_pay_feeWarning_sw";
        public static final String payPageBillRefundCk = "kf_pay_page_bill_refund_ck";
        public static final String payGoodsIconCk = "kf_pay_goods_icon_ck";
        public static final String payGoodsTagSw = "kf_pay_goods_tag_sw";
        public static final String payEconomicCardButtonCk = "kf_pay_economic_card_button_ck";
        public static final String payEconomicCardSw = "kf_pay_economic_card_sw";
        public static final String payPayItSuccessSw = "kf_pay_payIt_success_sw";
        public static final String endPriceExplainCk = "kf_end_price_explain_ck";
        public static final String endPriceQuestionsCk = "kf_end_price_questions_ck";
        public static final String endPriceExplainSw = "kf_end_price_explain_sw";
        public static final String endPriceQuestionsSw = "kf_end_price_questions_sw";


        /**
         * These four differ only in their trailing segments, so they can be matched as a group by
         * their common prefix.
         */
        public static final String finPayXzyfCashierSw = "fin_pay_xzyf_cashier_sw";
        public static final String finPayXzyfCashierPolicySelectboxCk = "fin_pay_xzyf_cashier_policy_selectbox_ck";
        public static final String finPayXzyfCashierContractCk = "fin_pay_xzyf_cashier_contract_ck";
        public static final String finPayXzyfCashierContractSw = "fin_pay_xzyf_cashier_contract_sw";
    }

    /**
     * Keys for the parameter map; the constant name and its string value do not always match, e.g.
     * payWay holds pay_type, so search by value when matching reported data.
     */
    public static class ParamKeys {
        public static final String carlevel = "carlevel";
        public static final String orderId = "order_id";
        public static final String payWay = "pay_type";
        public static final String billStatus = "bill_status";
        public static final String status = "status";
        public static final String orderStatus = "order_status";
        public static final String skuId = "sku_id";
        public static final String skuType = "sku_type";
        /**
         * EventTracker overwrites this key with 1 when isPrepay is set, otherwise with the pay
         * params' source, replacing any value the caller supplied.
         */
        public static final String source = "source";
        public static final String realnameStatus = "realname_status";
        public static final String cashShowStatus = "cash_show_status";
        public static final String authorizationStatus = "authorization_status";
        public static final String feeTipType = "fee_tip_type";
        public static final String payChannel = "pay_channel";
        public static final String defaultCheckbox = "default_checkbox";
        public static final String type = "type";
        public static final String payModel = "pay_model";
        public static final String detailId = "detail_id";

        public static final String realnameName = "realname_name";
        public static final String contractName = "contract_name";

        /**
         * Together with orderId, orderStatus and carlevel, this key is filled by EventTracker from
         * the pay params, so values a caller puts here are replaced whenever those params exist.
         */
        public static final String businessId = "business_id";
        public static final String page = "page";
        public static final String scene = "scene";

        public static final String title = "title";

    }
}
