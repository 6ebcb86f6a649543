/*
 * Handles payment push payloads by parsing them into PaidHomeMsg and handing them to
 * HomeMsgHandler. A null payload is ignored. A failed parse is logged and nothing is dispatched.
 */
package com.peltelin.driver.msg

import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.foundation.push.didi.listener.HhPayDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.peltelin.driver.msg.model.PaidHomeMsg

import org.json.JSONObject

/**
 * Desc 支付通知
 */
@ServiceProvider(DiPushListener::class)
class PayMsgDiPushListener : HhPayDiPushListener() {

    override fun onReceive(data: JSONObject?) {
        if (data == null) {
            return
        }
        var paidMsg: PaidHomeMsg? = null
        // Any exception from PaidHomeMsg.parse is caught, not just JSON errors, so a bad payload
        // never escapes onReceive.
        try {
            paidMsg = PaidHomeMsg.parse(data.toString())
        } catch (e: Exception) {
            BusinessLogger.getInstance().error("Failed to parse PaidBroadcastCardEntity.", e)
        }
        // Still null here means either parse failed or parse itself returned null.
        if (paidMsg != null) {
            HomeMsgHandler.handle(paidMsg)
        }
    }

}
