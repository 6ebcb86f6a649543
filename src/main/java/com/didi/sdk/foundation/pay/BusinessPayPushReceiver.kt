/*
 * Handles pay push messages. onReceived takes the order id and skips the message when the id is
 * empty or equals the last remembered id. Otherwise it forwards the message to
 * PayMessageDispatcher, then reports a successful payment with a localized tip to each listener in
 * PayServiceProviderImpl.listeners. The remembered id lives in the companion object, so every
 * receiver instance shares it.
 */
package com.didi.sdk.foundation.pay

import android.text.TextUtils
import com.didi.sdk.business.api.PayMessageDispatcher
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.push.didi.listener.PayDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tools.ResourceUtils
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.peltelin.driver.R
import com.squareup.wire.Wire

@ServiceProvider(DiPushListener::class)
class BusinessPayPushReceiver: PayDiPushListener() {

    companion object {
        private var sLastPushPayMsgOid: String = ""

        private fun validOrderId(oid: String?): Boolean {
            return !TextUtils.isEmpty(oid) && !TextUtils.equals(oid, sLastPushPayMsgOid)
        }
        private fun refreshLatestOid(oid: String) {
            // An id is remembered only when the order cache holds that order, so repeated pushes
            // for uncached orders are dispatched again.
            if (OrderServingService.getInstance().getOrderCache().getOrder(oid) != null) {
                sLastPushPayMsgOid = oid
            }
        }
        private fun dispatchGotPaied(oid: String) {
            val tips: String = ResourceUtils.getString(R.string.has_paied)
            for (listener in PayServiceProviderImpl.listeners) {
                listener.onPayResult(oid, true, tips)
            }
        }
    }

    override fun onReceived(wire: Wire, msg: DriverMsgPayReq) {
        val oid = Wire.get(msg.oid, "") // 订单号
        if (!validOrderId(oid)) {
            return
        }

        refreshLatestOid(oid)

        // 分发支付消息
        PayMessageDispatcher.getInstance().dispatch(msg)

        dispatchGotPaied(oid)
    }
}
