/*
 * Signing error codes: zero means no error, positive 1 means the user cancelled, and -1 to -9 each
 * name a failure kind, so a negative code marks a failure.
 */
package com.didi.payment.sign.sdk.open.constant;

public class SignErrorCode {
    public static final int ERR_NONE = 0;

    public static final int ERR_CANCELLED_BY_USER = 1;

    public static final int ERR_UNKNOWN = -1;

    public static final int ERR_DATA_INVALID = -2;

    public static final int ERR_CONFIG_MISSING = -3;

    public static final int ERR_TIMEOUT = -4;

    public static final int ERR_NETWORK = -5;

    public static final int ERR_CHANNEL_UNAVAILABLE = -6;

    public static final int ERR_SERVER_BUSY = -7;

    public static final int ERR_PARAM_INVALID = -8;

    public static final int ERR_SIGN_REJECTED = -9;
}
