package com.peltelin.driver.order_serving

import android.content.Intent
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.serving.OrderServingServiceProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.peltelin.driver.util.DriverConstants

/**
 * The order-serving module's running-order check: asks the server for the signed-in driver's
 * running order (dGetRunningOrder/index), keeps its id and status as the cache, and tells the app
 * with the running-order broadcast: -1 when the request fails, 0 when no order runs, else the
 * order's status.
 */
@ServiceProvider(OrderServingServiceProvider::class)
class OrderServingProviderImpl : OrderServingServiceProvider, OrderServingServiceProvider.OrderCache {

    class RunningOrderResponse : BaseNetResponse() {
        var data: Data? = null

        class Data {
            var oid: String? = null
            var status: Int = 0
        }
    }

    @Volatile
    private var cachedId: String? = null

    @Volatile
    private var cachedStatus = 0

    override fun getOrderCache(): OrderServingServiceProvider.OrderCache = this

    override fun getOrderId(): String? = cachedId

    override fun getOrderStatus(): Int = cachedStatus

    override fun refreshOrder() {
        val request = NetRequest.Builder().path("dGetRunningOrder/index").threadType(ThreadType.MAIN)
            .addParam("uid", DriverInfoService.getInstance().uid).build()
        NetEngine.getInstance().send(request, object : NetRequestCallback<RunningOrderResponse> {
            override fun onSuccess(id: String?, response: RunningOrderResponse?) {
                if (response == null || response.errno != 0) {
                    onFailure(id, response ?: BaseNetResponse())
                    return
                }
                val order = response.data?.takeIf { it.oid != null }
                cachedId = order?.oid
                cachedStatus = order?.status ?: 0
                sendResult(cachedStatus)
            }

            override fun onFailure(id: String?, response: BaseNetResponse?) {
                sendResult(-1)
            }
        })
    }

    private fun sendResult(result: Int) {
        BroadcastUtil.sendSystemBroadcast(Intent(DriverConstants.runningOrderResultAction)
            .putExtra(DriverConstants.paramRunningOrderResult, result))
    }
}
