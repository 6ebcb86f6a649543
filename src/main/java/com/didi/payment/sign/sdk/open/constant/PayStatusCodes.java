/*
 * Integer sign status values, held in StatusValues, for signed, closed, failed and pending states.
 */
package com.didi.payment.sign.sdk.open.constant;

public class PayStatusCodes {

    public static class StatusValues {
        public static final int STATUS_SIGNED = 1;

        public static final int STATUS_CLOSED = 13;

        public static final int STATUS_FAILED = 28;

        public static final int STATUS_PENDING = 24;
    }
}
