package com.didi.sdk.foundation.pay

import java.util.concurrent.CopyOnWriteArraySet

/** The pay service: the listeners told when an order's payment result is known. */
class PayServiceProviderImpl {

    interface PayResultListener {
        fun onPayResult(oid: String, paid: Boolean, tips: String)
    }

    companion object {
        /**
         * Copy-on-write: each notification sees a snapshot, so a listener may remove itself while
         * it is being called.
         */
        @JvmStatic
        val listeners: MutableSet<PayResultListener> = CopyOnWriteArraySet()
    }
}
