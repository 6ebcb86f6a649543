/*
 * Supplies the BusinessServiceProvider service through the ServiceProvider annotation. Its only
 * stateful answer, isNewRecordEnable, returns a flag that updateNewRecordEnableFlag sets on the
 * companion object, so every instance reports the same value.
 */
package com.peltelin.driver.provider

import com.didi.sdk.business.api.BusinessServiceProvider
import com.didichuxing.foundation.spi.annotation.ServiceProvider

@ServiceProvider(value = BusinessServiceProvider::class)
class BusinessServiceProviderImpl : BusinessServiceProvider {
    companion object {
        /**
         * Starts false, so isNewRecordEnable reports false until an update call.
         */
        @JvmStatic
        private var _isNewRecordEnable = false

        fun updateNewRecordEnableFlag(isEnable: Boolean) {
            _isNewRecordEnable = isEnable
        }
    }

    override fun notifyDialogAction(params: MutableMap<String, Any>?) {

    }

    override fun startNoticeServerBroadcast() {
    }

    override fun stopNoticeServerBroadcast() {
    }

    override fun isNewRecordEnable(): Boolean {
        return _isNewRecordEnable
    }
}
