/*
 * Thin wrappers over NetUtil's POST and GET that return the raw response bytes, or null when
 * NetUtil gives no response; any exception from NetUtil reaches the caller.
 */
package com.didi.map.route;

import com.didi.hawaii.net.NetUtil;

public class NetFetcher {
    public static byte[] post(String url, byte[] params) throws Exception {
        NetUtil.NetResponse response = NetUtil.doPost(url, params);
        if (response == null) {
            return null;
        }
        return response.bytResponse;
    }

    public static byte[] get(String url) throws Exception {
        NetUtil.NetResponse response = NetUtil.doGet(url);
        if (response == null) {
            return null;
        }
        return response.bytResponse;
    }
}
