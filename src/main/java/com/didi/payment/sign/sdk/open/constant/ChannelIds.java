/*
 * Integer ids for the payment channels used by signing, plus a check on whether an id is one of
 * them.
 */
package com.didi.payment.sign.sdk.open.constant;

public class ChannelIds {
    public static final int CHANNEL_WECHAT = 133;

    public static final int CHANNEL_WECHAT_SCENE = 194;

    public static final int CHANNEL_ALIPAY = 134;

    public static final int CHANNEL_OTHER = 183;

    public static final int CHANNEL_NETBANK = 408;

    /**
     * Accepts only the five ids declared above, so any other id, such as 0 or 135, returns false.
     */
    public static boolean isSupportedChannel(int channelId) {
        return channelId == CHANNEL_ALIPAY
                || channelId == CHANNEL_WECHAT
                || channelId == CHANNEL_OTHER
                || channelId == CHANNEL_NETBANK
                || channelId == CHANNEL_WECHAT_SCENE;
    }
}
