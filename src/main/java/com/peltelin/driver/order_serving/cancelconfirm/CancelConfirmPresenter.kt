/*
 * Backs the cancel-confirmation fragment. It cancels an order by id and closes the view when a
 * broadcast shows the page no longer applies. The serial-view action and both cancellation actions
 * close the page whatever order they concern. Destination-change and safety-tip actions close it
 * only when their order id equals the one in the order cache.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.view.base.PresenterGroup
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel
import com.peltelin.driver.order_serving.serving.util.OrderCancelHelper

class CancelConfirmPresenter(context: Context?, bundle: Bundle?) : PresenterGroup<CancelConfirmFragment>(context, bundle) {

    fun cancelOrder(oid: String?) {
        // A null oid is ignored, so no cancel request is made.
        if (oid != null) {
            OrderCancelHelper.cancelOrder(oid, null, null)
        }
    }

    fun handlerReceiver(intent: Intent?) {
        if (intent == null) {
            return
        }
        when (intent.action) {
            "action_serial_view_show" -> {
                mView?.finish()
            }
            "action_order_canceled_by_driver" -> {
                mView.finish()
            }
            "action_order_cancel_by_passenger" -> {
                mView.finish()
            }
            "action_request_modify_destination" -> {
                val data = (intent.getSerializableExtra("dataModel") as? RequestModifyDestinationModel)
                val oid = data?.oid
                // The page closes only when the change is for the order now cached as being
                // served. Events for other orders leave it open.
                if (oid != null && OrderServingService.getInstance().orderCache.orderId == oid) {
                    mView.finish()
                }
            }
            "action_show_order_safety_tips" -> {
                val oid: String? = intent.getStringExtra("params_oid")
                if (oid != null && OrderServingService.getInstance().orderCache.orderId == oid) {
                    mView.finish()
                }
            }
            "action_destination_modified_by_passenger" -> {
                // A missing result model gives a null oid, so the page stays open.
                val oid = ModifyDestinationHelper.getResultModel(intent)?.oid
                if (oid != null && OrderServingService.getInstance().orderCache.orderId == oid) {
                    mView.finish()
                }
            }
        }
    }
}
