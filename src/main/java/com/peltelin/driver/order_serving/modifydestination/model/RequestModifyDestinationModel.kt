package com.peltelin.driver.order_serving.modifydestination.model

import java.io.Serializable

/** A passenger's request to change an order's destination. */
class RequestModifyDestinationModel : Serializable {
    var oid: String? = null
}
