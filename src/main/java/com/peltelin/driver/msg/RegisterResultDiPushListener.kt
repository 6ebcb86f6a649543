/*
 * Handles driver-registration result pushes by parsing them into RegisterResultHomeMsg and passing
 * them to HomeMsgHandler. It follows the same sequence as the payment listener: skip a null
 * payload, log and drop a parse failure, otherwise dispatch.
 */
package com.peltelin.driver.msg

import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.foundation.push.didi.listener.HhRegisterResultDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.peltelin.driver.msg.model.RegisterResultHomeMsg

import org.json.JSONObject

/**
 * Desc 司机入驻通知
 */
@ServiceProvider(DiPushListener::class)
class RegisterResultDiPushListener : HhRegisterResultDiPushListener() {

    override fun onReceive(data: JSONObject?) {
        if (data == null) {
            return
        }
        var registerMsg: RegisterResultHomeMsg? = null
        // Every exception type is caught and logged, so a malformed registration push ends here
        // without reaching the handler.
        try {
            registerMsg =
                RegisterResultHomeMsg.parse(data.toString())
        } catch (e: Exception) {
            BusinessLogger.getInstance().error("Failed to parse RegisterBroadcastCardEntity.", e)
        }
        if (registerMsg != null) {
            HomeMsgHandler.handle(registerMsg)
        }
    }

}
