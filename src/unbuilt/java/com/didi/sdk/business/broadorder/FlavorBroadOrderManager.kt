/*
 * Decides how a broadcast order is handled: when a current order has status 4 and the broadcast
 * order can be striven, it asks the server for an order card; otherwise it plays a sound and grabs
 * the order at once. The card request reports back only through system broadcasts, so any screen
 * that shows the result must listen for those actions. The other methods fill missing fields of a
 * pull response from its embedded order and react to a successful grab. Every member sits in the
 * companion object with @JvmStatic, so Java callers use them as static methods.
 */
package com.didi.sdk.business.broadorder

import android.os.Bundle
import com.didi.sdk.business.api.ActivityService
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.OrderRecorder
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.broadorder.model.BroadOrder
import com.didi.sdk.business.broadorder.model.BroadOrderPullResponse
import com.didi.sdk.business.broadorder.model.NOrderCardResponse
import com.didi.sdk.business.broadorder.model.TopSpeedInfo
import com.didi.sdk.business.broadorder.api.OrderCardApi
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.didi.sdk.foundation.tools.VibratorUtil
import java.io.Serializable

class FlavorBroadOrderManager {


    companion object {
        private const val TAG = "FlavorBroadOrderManager"

        @JvmStatic
        fun isHhOrderSelectorOrder(broadOrder: BroadOrder): Boolean {
            return broadOrder.isFromHhOrderSelector
        }

        @JvmStatic
        fun processBroadOrderToBeShown(broadOrder: BroadOrder) {
            var currentOrder = OrderServingService.getInstance().orderCache.currentOrder
            // A null current order, any other status, or a broadcast order that cannot be striven
            // falls through to the direct grab.
            if (currentOrder != null && currentOrder.status == 4 && broadOrder.canStrive()) {
                //服务中需要请求接口获取数据
                requestOrderCard(broadOrder.mOid, broadOrder.mPushToken)
            } else {
                //播放语音并直接抢单
                BroadOrderSound.getInstance().play(broadOrder, R.raw.broadorder_accept_succeed);
                // The bundle carries a TopSpeedInfo built from the same oid and push token, with
                // the same 4 that the card request sends.
                val bundle = Bundle()
                bundle.putParcelable(
                    "topSpeed",
                    TopSpeedInfo(broadOrder.mOid, broadOrder.mPushToken, 4)
                )
                OrderServingService.getInstance().getOrderOperator().pickOrder(broadOrder.mOid, false, bundle, null)
                // Runs right after pickOrder returns, without waiting for any pick result.
                OrderRecorder.getInstance().markStriving(broadOrder.mOid)
            }
        }

        @JvmStatic
        fun resolvePullOrderResponse(response: BroadOrderPullResponse): BroadOrderPullResponse {
            // Takes the embedded order's value only when the response's own value is zero or
            // negative. For example, 0 becomes the order's 3, while 2 stays 2. The same object is
            // changed and returned.
            if (response.mEndOffScene <= 0 && response.mBroadOrder != null) {
                response.mEndOffScene = response.mBroadOrder.mEndOffScene
            }

            // A non-null page info on the response is kept, even when the embedded order has a
            // different one.
            if (response.mInterceptPageInfo == null && response.mBroadOrder != null) {
                response.mInterceptPageInfo = response.mBroadOrder.mInterceptPageInfo
            }
            return response
        }

        @JvmStatic
        private fun requestOrderCard(orderId: String, pushToken: String) {
            // The oid and push token are captured by the callback below, so both reply paths can
            // name the order.
            OrderCardApi.requestOrderCard(
                orderId,
                4,
                pushToken,
                object : NetRequestCallback<NOrderCardResponse> {
                    // On a network error, the show action is broadcast with only the order id as
                    // an extra.
                    override fun onReceiveError(id: String?, response: BaseNetResponse) {
                        BroadcastHelper.sendSystemBroadcast(SERIAL_RECEIVED_VIEW_SHOW) {
                            it.putExtra(
                                SERIAL_STRIVE_OID,
                                orderId
                            )
                        }
                        BusinessLogger.getInstance().log("${TAG}serial dOrderCard response error")
                    }

                    override fun onReceiveResponse(id: String?, result: NOrderCardResponse?) {
                        BusinessLogger.getInstance().log("${TAG}serial dOrderCard response successfully")
                        // A null result, a nonzero errno and null data all take the same path as a
                        // network error.
                        if (result == null || result.errno != 0 || result.data == null) {
                            BroadcastHelper.sendSystemBroadcast(SERIAL_RECEIVED_VIEW_SHOW) {
                                it.putExtra(
                                    SERIAL_STRIVE_OID,
                                    orderId
                                )
                            }
                            BusinessLogger.getInstance().log("${TAG}serial gopick ResponseOrderCard onReceiveResponse data error------")
                            return
                        }

                        var bundle = Bundle()
                        // Receivers of action_serial_view_show read the card data under
                        // param_serial_broad_order.
                        bundle.putSerializable("param_serial_broad_order", result.data as Serializable)
                        BroadcastHelper.sendSystemBroadcast("action_serial_view_show") { it.putExtras(bundle) }
                    }
                })
        }

        @JvmStatic
        fun successToServing(broadOrder: BroadOrder) {
            VibratorUtil.getInstance().vibrate(16)
            val activityService = ActivityService.getInstance()
            val contextProvider = ContextProviderService.getInstance()
            // Starts the activity from the context given by ContextProviderService, not from a
            // caller's context.
            activityService.startActivity(contextProvider.context)
        }

        const val SERIAL_RECEIVED_VIEW_HIDE = "action_serial_received_view_hide"
        /**
         * The failure broadcasts pair this action with SERIAL_STRIVE_OID, so receivers must use
         * both names as spelled here.
         */
        const val SERIAL_RECEIVED_VIEW_SHOW = "action_serial_received_view_show"
        const val SERIAL_STRIVE_OID = "param_serial_strive_oid"
    }


}
