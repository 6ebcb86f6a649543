package com.peltelin.driver.order_serving.serving.component.passengerinfo.model

import java.io.Serializable

/** What the server says before the driver cancels an order: how the order would be reassigned. */
class PreCancelInfoResponse : Serializable {

    class CancelInfo : Serializable {

        class ReassignInfo : Serializable {
            var pageIcon: String? = null
            var reassignTitle: String? = null
            var reassignMiddleTitle: String? = null
            var reassignExplainMsg: List<String>? = null
            var buttons: List<Button>? = null
            var reassignRule: Rule? = null
        }

        class Button : Serializable {
            var text: String? = null
        }

        class Rule : Serializable {
            var title: String? = null
            var icon: String? = null
            var link: String? = null
        }
    }
}
