/*
 * Builds the common device and app fields attached to request parameters. It also checks
 * AddressParam objects before search, report, map, save, token and name operations, throwing
 * AddressException on the first missing or invalid field. Channel, version code, IMEI, MAC and CPU
 * serial are read once in static initializers and reused. Model, Android ID, network type, time
 * and language are read on every buildParams call.
 */
package com.sdk.address.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.didi.sdk.map.language.LanguageManager;
import com.didi.sdk.util.SystemUtil;
import com.sdk.address.address.AddressException;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.RpcPoi;

import java.util.HashMap;

public class ReportParams {

    /** Channel ID */
    private static String channelId = SystemUtil.getChannelId();

    /** 内部版本号 */
    private static int versionCode = SystemUtil.getVersionCode();

    /** IMEI码 */
    private static String imei = SystemUtil.getIMEI();

    /** Mac地址 */
    private static String mac = SystemUtil.getMacSerialno();

    /** CPU序列号 */
    private static String cpu = SystemUtil.getCPUSerialno();

    /**
     * Fills the given map in place and returns that same instance, or a new HashMap when params is
     * null. Existing entries under the same keys are overwritten.
     */
    public static HashMap<String, Object> buildParams(Context context, HashMap<String, Object> params) {
        if (params == null) {
            params = new HashMap<String, Object>();
        }
        // appversion is added only when a context is passed, although its value is not read from
        // that context.
        if (context != null) {
            params.put("appversion", SystemUtil.getVersionName());
        }
        params.put("channel", channelId);
        params.put("vcode", versionCode);
        params.put("model", SystemUtil.getModel());
        params.put("imei", imei);
        params.put("mac", mac);
        // The CPU serial is reduced to printable ASCII, so control and non-ASCII characters do not
        // reach the request.
        params.put("cpu", filterAscii(cpu));
        params.put("android_id", SystemUtil.getAndroidID());
        params.put("networkType", SystemUtil.getNetworkType());
        params.put("os", Build.VERSION.RELEASE);
        params.put("datatype", 1);
        // The time value is epoch milliseconds taken at build time, so calling this again on the
        // same map replaces it.
        params.put("time", System.currentTimeMillis());
        params.put("lang", LanguageManager.getInstance().getLanguage());
        return params;
    }

    /** 只保留可打印的ASCII字符 */
    private static String filterAscii(String s) {
        // Copies only characters from 0x20 to 0x7E into a buffer of the same size and keeps the
        // first index characters. Example: "A", tab, "B" becomes "AB".
        char result[] = s.toCharArray();
        char filterResult[] = new char[result.length];
        int index = 0;
        for (int i = 0; i < result.length; i++) {
            if (result[i] > 0x1f && result[i] < 0x7f) {
                filterResult[index++] = result[i];
            }
        }
        return new String(filterResult, 0, index);
    }


    /*** 检查参数的合法性 **/
    public static void checkParamForSearch(AddressParam param) throws AddressException {
        if (param == null) {
            throw new AddressException("AddressParam is null");
        }
    }

    public static void checkParamForReport(AddressParam param) throws AddressException {
        if (param == null) {
            throw new AddressException("AddressParam is null");
        }
    }

    public static void checkParamForMap(AddressParam param) throws AddressException {
        if (param == null) {
            throw new AddressException("AddressParam is null");
        }
        // The checks run in order and stop at the first failure, so the message names only the
        // first missing field.
        if (TextUtils.isEmpty(param.sdkMapType)) {
            throw new AddressException("AddressParam.sdkMapType is null");
        }
        if (TextUtils.isEmpty(param.mapType)) {
            throw new AddressException("AddressParam.mapType is null");
        }
        if (param.targetAddress == null) {
            throw new AddressException("AddressParam.targetAddress is null");
        }
    }

    public static void checkParamForSave(AddressParam param, RpcPoi rpcPoi) throws AddressException {
        if (param == null) {
            throw new AddressException("AddressParam is null");
        }
        if (TextUtils.isEmpty(param.getUserInfoCallback.getToken())) {
            throw new AddressException("AddressParam.token is null");
        }

        if (TextUtils.isEmpty(param.mapType)) {
            throw new AddressException("AddressParam.mapType is null");
        }

        // Only addressType 3 or 4 passes. Any other value, including 0, is rejected before rpcPoi
        // is checked, so a null rpcPoi paired with a bad type reports the type error.
        if (param.addressType != 3 && param.addressType != 4) {
            throw new AddressException("AddressParam.addressType illegal(AddressParam.ADDRESS_TYPE_HOME or AddressParam.ADDRESS_TYPE_COMPANY)");
        }

        if (rpcPoi == null) {
            throw new AddressException("Address is null");
        }
    }


    /**
     * Runs the same null, token and mapType checks as checkParamForSave, without the type or
     * address checks.
     */
    public static void checkParamForToken(AddressParam param) throws AddressException {
        if (param == null) {
            throw new AddressException("AddressParam is null");
        }
        if (TextUtils.isEmpty(param.getUserInfoCallback.getToken())) {
            throw new AddressException("AddressParam.token is null");
        }

        if (TextUtils.isEmpty(param.mapType)) {
            throw new AddressException("AddressParam.mapType is null");
        }
    }

    /**
     * Requires a token and a non-empty name; mapType is not checked here.
     */
    public static void checkParamForName(AddressParam param, String name) throws AddressException {
        if (param == null) {
            throw new AddressException("AddressParam is null");
        }
        if (TextUtils.isEmpty(param.getUserInfoCallback.getToken())) {
            throw new AddressException("AddressParam.token is null");
        }
        if (TextUtils.isEmpty(name)) {
            throw new AddressException("addressName is null");
        }
    }

    public static void checkParamEmpty(AddressParam param) {
    }
}
