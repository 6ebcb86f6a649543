/*
 * Integer result codes in the nested ResultCode class, with success as 0 and user cancel as 101.
 */
package com.didi.payment.sign.sdk.constant;

public class SignCodes {
    public static class ResultCode {
        public static final int CODE_SUCCESS = 0;
        public static final int USER_CANCEL_CODE = 101;
        public static final int CODE_NOT_SIGNED = 10006;
        public static final int CODE_RISK_REJECTED = 10608;
    }
}
