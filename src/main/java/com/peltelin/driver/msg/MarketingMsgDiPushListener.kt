/*
 * Handles marketing push payloads by turning them into HomeMsg objects and handing them to
 * HomeMsgHandler. onReceive turns the JSONObject into a string, parse deserializes it with Gson
 * and stamps it with the current driver uid. A null payload or a failed parse ends the chain with
 * nothing handled.
 */
package com.peltelin.driver.msg

import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.foundation.push.didi.listener.HhMarketingMsgDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.peltelin.driver.msg.db.HomeMsg

import org.json.JSONObject

/**
 * Desc 营销推送
 */
@ServiceProvider(DiPushListener::class)
class MarketingMsgDiPushListener : HhMarketingMsgDiPushListener() {


    override fun onReceive(data: JSONObject?) {
        val dataObj = data?.toString() ?: return
        val homeMsg = parse(dataObj) ?: return
        HomeMsgHandler.handle(homeMsg)
    }

    fun parse(dataObj: String?): HomeMsg? {
        var homeMsg: HomeMsg? = null
        try {
            // Gson returns null instead of throwing when the input string is null, so the null
            // check below also covers that case.
            homeMsg = Gson().fromJson(dataObj, HomeMsg::class.java)
        } catch (e: JsonSyntaxException) {
            // Only JsonSyntaxException is caught here; it is logged and homeMsg stays null.
            BusinessLogger.getInstance().error("HomeMsg", "Failed to parse data. ", e)
        }
        if (homeMsg != null) {
            // The uid is read when the message arrives, so the message belongs to whichever driver
            // is logged in at that moment.
            homeMsg.mUid = DriverInfoService.getInstance().getUid()
        }
        return homeMsg
    }

}
