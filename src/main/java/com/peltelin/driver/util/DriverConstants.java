/*
 * Shared names and fixed values for the driver app: parameter keys, config lookup keys, numeric
 * codes, push-server defaults and service base URLs. Every field is implicitly public static
 * final. The literal fields are compile-time constants, so their values are copied into calling
 * code. The URL fields at the end are computed once, when the interface is first initialized.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.RequestEnvService;

public interface DriverConstants {
    /**
     * Most parameter keys use the params_ prefix, but this one and paramRunningOrderResult use
     * param_, so copy keys exactly rather than rebuilding them from a prefix.
     */
    String collectInfoParam = "param_collect_info";
    String ttsParam = "params_tts";
    String orderTypeParam = "params_order_type";
    int three = 3;
    String emptyString = "";
    int code258 = 258;
    int code313 = 313;
    int code283 = 283;
    int code312 = 312;
    int code280 = 280;
    int code276 = 276;
    int code450 = 450;
    int code260 = 260;
    String pullTypeParam = "pull_type";
    /**
     * Negative sentinel, which keeps it distinct from every other int here, since those are all
     * zero or positive.
     */
    int notSet = -1;
    String sceneParam = "params_scene";
    int hundred = 100;
    String devConfigFile = "udache_dev.txt";
    int one = 1;
    String pushHost = "dpush.driver-app.example";
    String passportUrlKey = "passport_url";
    String msgActionAnnounce = "msg_action_announce";
    String newOrderParam = "params_new_order";
    String payStatusParam = "params_pay_status";
    String feeDetailUrlKey = "fee_detail_url";
    String pushTokenKey = "push_token";
    String oidsParam = "params_oids";
    String pushServerIp = "203.0.113.10";
    String payTypeTxtParam = "params_pay_type_txt";
    String actionGetPayment = "ACTION_GET_PAYMENT";
    String runningOrderResultAction = "action_running_order_result";
    int ten = 10;
    /**
     * Same value as one, but declared separately, so changing either leaves the other as it is.
     */
    int oneFlag = 1;
    String gopickNewOrderParam = "params_gopick_new_order";
    String fromLngParam = "params_from_lng";
    String extraPhoneKey = "extra_phone";
    String apiV2Url = "api_v2_url";
    String apiV2OtherUrl = "api_v2_other_url";
    String servStandardUrl = "serv_standard_url";
    String msgParam = "params_msg";
    int code25443 = 25443;
    String pushIpKey = "push_ip";
    String goBackParam = "params_go_back";
    /**
     * This login URL and prePassportLoginUrl are full literals and do not go through
     * RequestEnvService like the base URLs below.
     */
    String qaPassportLoginUrl = "http://passport.qatest.ride-app.example:80/passport/login/";
    String oidParam = "params_oid";
    String poiParam = "params_poi";
    String fromLatParam = "params_from_lat";
    String apiUrl = "api_url";
    String msgExtraProtobufBytesKey = "msg_extra_protobuf_bytes";
    String paramRunningOrderResult = "param_running_order_result";
    String endChargeResponseParam = "params_end_charge_response";
    int zeroValue = 0;
    String msgPay = "msg_pay";
    String prePassportLoginUrl = "https://prepassport.ride-app.example/passport/login/";
    String showDialogCardKey = "show_dialog_card";
    String pushPortKey = "push_port";
    /**
     * These seven fields are not compile-time constants. RequestEnvService.getInstance() runs when
     * the interface is initialized, on the first read of any of them. If it throws, initialization
     * of the whole interface fails.
     */
    String driverBaseUrl = RequestEnvService.getInstance().getUrl("api.driver-app.example/biz-api/v1/driver/");
    String hermesBaseUrl = RequestEnvService.getInstance().getUrl("api.driver-app.example/biz-api/v1/hermes/");
    String bizApiBaseUrl = RequestEnvService.getInstance().getUrl("api.driver-app.example/biz-api/v1/");
    String apiV2OtherBaseUrl = RequestEnvService.getInstance().getUrl("api.driver-app.example/biz-api/v2/other/");
    String epassportHost = RequestEnvService.getInstance().getUrl("epassport.driver-app.example");
    String payHost = RequestEnvService.getInstance().getUrl("pay.driver-app.example");
    String apiV2DriverBaseUrl = RequestEnvService.getInstance().getUrl("api.driver-app.example/biz-api/v2/driver/");
}
