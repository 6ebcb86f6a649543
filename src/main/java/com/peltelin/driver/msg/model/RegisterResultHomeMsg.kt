package com.peltelin.driver.msg.model

import com.didi.sdk.business.api.DriverInfoService
import com.google.gson.Gson
import com.peltelin.driver.msg.db.HomeMsg

/** The notice of the result of the driver's sign-up. */
class RegisterResultHomeMsg : HomeMsg() {
    companion object {
        /** Throws on a payload that is no sign-up result. */
        @JvmStatic
        fun parse(json: String): RegisterResultHomeMsg =
            Gson().fromJson(json, RegisterResultHomeMsg::class.java).apply {
                mUid = DriverInfoService.getInstance().uid
            }
    }
}
