package com.peltelin.driver.msg.model

import com.didi.sdk.business.api.DriverInfoService
import com.google.gson.Gson
import com.peltelin.driver.msg.db.HomeMsg

/** The notice that an order was paid. */
class PaidHomeMsg : HomeMsg() {
    companion object {
        /** Throws on a payload that is no paid notice. */
        @JvmStatic
        fun parse(json: String): PaidHomeMsg =
            Gson().fromJson(json, PaidHomeMsg::class.java).apply {
                mUid = DriverInfoService.getInstance().uid
            }
    }
}
