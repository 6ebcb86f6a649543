/*
 * Constant hosts and path prefixes for payment HTTP calls; the hosts have no trailing slash and
 * each path starts with one.
 */
package com.kf.universal.base.http.config;

/**
 * Http环境地址
 *
 */
public class ApiUrls {

    public static final String PAY_HOST = "https://pay.payservice.example";
    public static final String COMMON_HOST = "https://common.payservice.example";

    public static final String CLIENT_PATH = "/gulfstream/pay/v1/client/";
    public static final String DIDIPAY_PATH = "/gulfstream/pay/v1/didipay/";
    public static final String WEB_WALLET_PATH = "/web_wallet/passenger/pay";
}
