package com.peltelin.driver.order_serving.serving.util

import android.content.Intent
import com.didi.sdk.business.api.ToastManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.tools.BroadcastUtil

/**
 * Cancels an order on the server; once the server has cancelled it, the app is told with the
 * "action_order_canceled_by_driver" broadcast.
 */
object OrderCancelHelper {

    const val API_CANCEL_ORDER = "order/cancel"

    @JvmStatic
    fun cancelOrder(oid: String, reason: String?, callback: NetRequestCallback<BaseNetResponse>?) {
        NetEngine.getInstance().send(NetRequest.Builder().path(API_CANCEL_ORDER).method(NetRequestType.POST)
            .addParam("oid", oid).addParam("reason", reason).build(),
            object : NetRequestCallback<BaseNetResponse> {
                override fun onSuccess(id: String?, response: BaseNetResponse?) {
                    if (response != null && response.errno == 0) {
                        BroadcastUtil.sendSystemBroadcast(Intent("action_order_canceled_by_driver").putExtra("params_oid", oid))
                    } else {
                        ToastManager.getInstance().show(response?.errmsg)
                    }
                    callback?.onSuccess(id, response)
                }

                override fun onFailure(id: String?, response: BaseNetResponse?) {
                    ToastManager.getInstance().show(response?.errmsg)
                    callback?.onFailure(id, response)
                }
            })
    }
}
