/*
 * Collects shared keys, numeric codes and service addresses for the home module as interface
 * constants. Most values are plain literals. The six API and host fields are instead computed by
 * RequestEnvService.getInstance().getUrl, so reading any of them initializes the interface and
 * resolves all six at once. That service must therefore be ready before the first such read, and
 * the values then stay fixed for the process.
 */
package com.didi.sdk.business.core.home.util;

import com.didi.sdk.business.api.RequestEnvService;

public interface HomeParams {
    int typeCode = 3;

    String emptyString = "";

    int code258 = 258;

    int code313 = 313;
    int code283 = 283;
    int code312 = 312;
    int code280 = 280;
    int code276 = 276;
    int code450 = 450;
    int code260 = 260;

    String poiParam = "params_poi";

    String apiUrl = "api_url";

    String apiV2Url = "api_v2_url";

    String gopickNewOrderParam = "params_gopick_new_order";

    /**
     * 行程结束的oids
     */
    String oidsParam = "params_oids";

    /**
     * 订单支付成功的msg
     */
    String msgPay = "msg_pay";

    String msgParam = "params_msg";

    String sceneParam = "params_scene";

    String collectInfoParam = "param_collect_info";

    String feeDetailUrl = "fee_detail_url";

    String passportUrl = "passport_url";
    String servStandardUrl = "serv_standard_url";
    String otherApiV2UrlKey = "api_v2_other_url";
    String getPaymentAction = "ACTION_GET_PAYMENT";

    String prePassportLoginUrl = "https://prepassport.taxi.example/passport/login/";
    String passportQaUrl = "http://passport.qatest.mobility.example:80/passport/login/";


    String devFileName = "udache_dev.txt";

    int codeOne = 1;

    int codeZero = 0;

    int code25443 = 25443;

    String msgActionAnnounce = "msg_action_announce";
    String msgExtraProtobufBytes = "msg_extra_protobuf_bytes";

    String endChargeResponseParam = "params_end_charge_response";

    String payTypeTxtParam = "params_pay_type_txt";

    String showDialogCard = "show_dialog_card";

    String pullType = "pull_type";

    int ten = 10;

    String extraPhone = "extra_phone";

    String newOrderParam = "params_new_order";

    String runningOrderResultParam = "param_running_order_result";

    String runningOrderResultAction = "action_running_order_result";

    String payStatusParam = "params_pay_status";

    String goBackParam = "params_go_back";

    String fromLatParam="params_from_lat";

    String fromLngParam="params_from_lng";

    String orderIdParam="params_oid";

    String orderTypeParam = "params_order_type";

    //支付完成的TTS文案参数
    String ttsParam = "params_tts";

    int hundred = 100;

    /**
     * Each host or path goes through RequestEnvService.getUrl; the inline notes mark the arguments
     * as production addresses.
     */
    String driverApiUrl = RequestEnvService.getInstance().getUrl("api.service.example/biz-api/v1/driver/");//司机线上地址

    String hermesApiUrl = RequestEnvService.getInstance().getUrl("api.service.example/biz-api/v1/hermes/");//司机hermes线上地址
    String apiV1Url = RequestEnvService.getInstance().getUrl("api.service.example/biz-api/v1/");//holo线上地址
    String otherApiV2Url = RequestEnvService.getInstance().getUrl("api.service.example/biz-api/v2/other/");//holo线上地址
    String epassportHost = RequestEnvService.getInstance().getUrl("epassport.service.example");//线上epassport的域名
    String payHost = RequestEnvService.getInstance().getUrl("pay.service.example");//线上pay域名

    /**
     * These three are key names, not the push address values defined below.
     */
    String pushIp="push_ip";
    String pushPort="push_port";
    String pushToken="push_token";
    /**
     * Unlike the hosts above, pushHost and pushDomain are literals and do not go through
     * RequestEnvService.
     */
    String pushHost = "203.0.113.10";//线上ip地址
    String pushDomain = "dpush.service.example";//线上域名

    int minusOne = -1;

    int valueOne = 1;
}
