package com.didi.sdk.foundation.push

/** Where the push service's HTTP api is (the network layer sends it to the base server). */
class PushConfig private constructor() {

    /**
     * Always the default push host. Nothing in this class changes it.
     */
    fun host(): String = PushConstants.DEFAULT_PUSH_HOST

    companion object {
        @JvmStatic
        val instance = PushConfig()
    }
}
