package com.peltelin.driver.order_serving.modifydestination

import android.content.Intent
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel

/** Reads destination changes out of the broadcasts that carry them. */
object ModifyDestinationHelper {

    @JvmStatic
    fun getResultModel(intent: Intent): RequestModifyDestinationModel? =
        intent.getSerializableExtra("dataModel") as? RequestModifyDestinationModel
}
