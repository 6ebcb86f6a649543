/*
 * Shows a dialog on the top activity with a customer-service number read from the server config.
 * It has a cancel button (type 2) and a primary confirm button (type 1). The onAccess callback
 * opens the system dialer with that number filled in through ACTION_DIAL, which does not place the
 * call itself.
 */
package com.didi.sdk.business.statedetect

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.ConfigService
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.view.BaseRawActivity

class StateDetectUtil {
    companion object{
        // 弹框确认后拨打客服电话
        @JvmStatic
        fun call400(context:Context){
            // The number is read once and captured by the callback, so the number shown and the
            // number dialed are the same.
            val phone = ConfigService.getInstance().serverConfig.customerServicePhone
            // The dialog is hosted by the top activity, while strings and startActivity use the
            // context that was passed in.
            DialogService.getInstance().showDialog(
                    BaseRawActivity.getTopActivity(),
                    DialogInfo.Builder()
                            .setTitle(context.getString(R.string.state_detect_connect_customer))
                            .setContent(phone)
                            .addButton(
                                    DialogInfo.DialogButtonInfo.Builder()
                                            .setType(2)
                                            .setText(context.getString(R.string.cancel))
                                            .build()
                            )
                            .addButton(
                                    DialogInfo.DialogButtonInfo.Builder()
                                            .setType(1)
                                            .setPrimary(true)
                                            .setText(context.getString(R.string.confirm))
                                            .build()
                            )
                            .build(),
                    object : DialogServiceProvider.InterceptCallbackAdapter<Any?>() {
                        // Only onAccess is overridden; every other callback keeps the adapter's
                        // default behaviour.
                        override fun onAccess(dialogOrderId: String?, data: Any?, key: String?) {
                            try {
                                context.startActivity(
                                        Intent(
                                                Intent.ACTION_DIAL,
                                                Uri.parse("tel:$phone")
                                        )
                                )
                            } catch (e: ActivityNotFoundException) {
                                // If no app can handle the dial intent, the stack trace is logged
                                // and the app keeps running.
                                BusinessLogger.getInstance().error(Log.getStackTraceString(e))
                            }
                        }
                    })

        }
    }

}
