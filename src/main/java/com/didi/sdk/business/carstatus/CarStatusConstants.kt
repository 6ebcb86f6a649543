/*
 * Holds integer constants for car-status handling: one business code at the top level and, nested
 * in RespCode, response codes running from -1000 down to -1011 plus one positive code.
 */
package com.didi.sdk.business.carstatus

class CarStatusConstants {

    companion object {
        const val START_OFF_FACE_VERITY_BIZ_CODE = 80000
    }

    class RespCode {
        companion object {
            const val RESPONSE_ACCOUNT_BANNED = -1011
            const val RESPONSE_DRIVER_PREPARATION = -1010
            const val RESPONSE_END_OFF_INTERVENE = -1009
            const val RESPONSE_FACE_VERIFY = -1008
            const val RESPONSE_GRAB_ORDER_NUM_IS_ZERO = -1007
            const val RESPONSE_NEED_VERIFY_ID_CARD = -1006
            const val RESPONSE_OFFLINE_RED_ENVELOPE_ERROR = -1005
            const val RESPONSE_START_OFF_ERROR = -1000
            const val RESPONSE_START_OFF_ERR_NEED_CONFIRM_PROTOCOL = -1002
            const val RESPONSE_START_OFF_ERR_NEED_RECORD_PERMIS = -1003
            const val RESPONSE_START_OFF_INTERVENE = -1001
            const val RESPONSE_START_OFF_OCCUPY_ERROR = -1004
            /**
             * The only positive value in RespCode, so a check that looks only for negative codes
             * will not match it.
             */
            const val RESPONSE_VERSION_LOW = 13004
        }
    }
}
