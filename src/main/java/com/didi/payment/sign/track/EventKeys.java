/*
 * String keys for analytics tracking. EventNames holds the event identifiers passed to the
 * tracker, and ParamKeys holds keys for the parameter map sent with an event.
 * SignTracker.trackEvent fills PASSENGER_ID and CITY_ID itself from the user params.
 * SignTracker.trackBindError picks a bind error name from EventNames by channel id.
 */
package com.didi.payment.sign.track;

public class EventKeys {

    /**
     * Each value is the exact event string that gets reported, so changing a value changes the
     * reported event, while the Java field name can change freely.
     */
    public static class EventNames {
        public static final String KF_PAYSET_CLOSE_POPUP_CANCEL_CK = "kf_payset_sign_channel_close_popup_cancel_ck";

        public static final String KF_PAYSET_CLOSE_POPUP_CONFIRM_CK = "kf_payset_sign_channel_close_popup_confirm_ck";

        public static final String KF_AUTOPAY_POPUP_SW = "kf_autopay_popup_sw";

        public static final String KF_AUTOPAY_POPUP_CLOSE_CK = "kf_autopay_popup_close_ck";

        public static final String KF_AUTOPAY_RETURN_BT_CK = "kf_autopay_return_bt_ck";

        public static final String KF_AUTOPAY_PAYWAY_ITEM_CK = "kf_autopay_payway_item_ck";

        public static final String KF_PAYSET_SIGN_CHANNEL_SW = "kf_payset_sign_channel_sw";

        public static final String KF_PAYSET_CLOSE_CK = "kf_payset_sign_channel_close_ck";

        public static final String KF_PAYSET_SIGN_CHANNEL_CK = "kf_payset_sign_channel_ck";

        public static final String TONE_WALLET_PAYMENT_GUIDE_CK = "tone_p_x_wallet_payment_payment_guide_ck";

        public static final String TONE_WALLET_INSURED_CK = "tone_p_x_wallet_payment_payment_insured_ck";

        public static final String TONE_WALLET_TEHUIFANLI_SW = "tone_p_x_wallet_payment_tehuifanli_sw";

        public static final String TONE_WALLET_TEHUIFANLI_CK = "tone_p_x_wallet_payment_tehuifanli_ck";

        public static final String TONE_WALLET_TRAVELCARD_SW = "tone_p_x_wallet_payment_travelcard_sw";

        public static final String TONE_WALLET_TRAVELCARD_CK = "tone_p_x_wallet_payment_travelcard_ck";

        /**
         * Per-channel bind error events. SignTracker.trackBindError uses only the alipay and
         * wechat names, and maps both wechat channel ids to TONG_WECHAT_BIND_ERROR.
         */
        public static final String TONG_WECHAT_BIND_ERROR = "tong_p_x_password_free_wechat_bind_error";

        public static final String TONG_ALIPAY_BIND_ERROR = "tong_p_x_password_free_alipay_bind_error";

        public static final String TONG_QQ_BIND_ERROR = "tong_p_x_password_free_qq_bind_error";

        public static final String TONG_19PAY_BIND_ERROR = "tong_p_x_19pay__bind_error";

        public static final String TONG_NETBANK_BIND_ERROR = "tong_p_x_password_free_netbank_bind_error";


    }

    /**
     * Keys of an event's parameter map. SignTracker.trackEvent writes PASSENGER_ID and CITY_ID
     * into every map it sends.
     */
    public static class ParamKeys {
        /**
         * Same string as SignRepositoryImpl.CHANNEL_ID, but the two are separate constants, so
         * editing one leaves the other unchanged.
         */
        public static final String CHANNEL_ID = "channel_id";
        public static final String CITY_ID = "city_id";
        public static final String PASSENGER_ID = "passenger_id";
        public static final String BT_TXT = "bt_txt";
        public static final String PAY_CHANNEL = "pay_channel";
        public static final String AUTO_PAY_STATUS = "auto_pay_status";
    }

}
