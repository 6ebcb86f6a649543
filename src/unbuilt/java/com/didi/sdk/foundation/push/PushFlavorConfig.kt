package com.didi.sdk.foundation.push

import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener

/**
 * Push flavor config
 */
class PushFlavorConfig {

    companion object {

        /**
         * Hook for adjusting the push id upload params; this flavor returns them unchanged.
         */
        @JvmStatic
        fun resolvePushIdUploadParams(map: MutableMap<String, Any>): MutableMap<String, Any> {
            return map
        }

        @JvmStatic
        fun addPushOnKickOffError(callback: PushConnStateListener.Callback?) {
            // A null callback makes this a no-op. Otherwise the kick-off error is always reported
            // with the fixed code -1.
            callback?.onError(-1)
        }
    }
}
