/*
 * Reads two remote Apollo toggles by fixed key, and each one counts as off unless it is allowed.
 * KVStorageFactory.create reads the MMKV toggle on every call.
 */
package com.didi.sdk.foundation.storage

import com.didichuxing.apollo.sdk.Apollo

internal class Toggles {

    companion object {
        private const val STORAGE_SWITCH_TO_MMKV_TOGGLE = "kfdriver_storage_switch_to_mmkv"
        private const val PREFERENCES_OPTIMIZATION_TOGGLE = "kfdriver_preferences_optimization"

        /**
         * 是否切换到到mmkv存储
         */
        internal fun shouldSwitchToMMKV(): Boolean {
            // If getToggle returns null, the elvis operator gives false, the same result as a
            // disallowed toggle.
            return Apollo.getToggle(STORAGE_SWITCH_TO_MMKV_TOGGLE, false)?.allow() ?: false
        }

        /**
         * 是否使用优化版的sharedPreferences
         */
        internal fun shouldOptimizeSharedPreferences(): Boolean {
            return Apollo.getToggle(PREFERENCES_OPTIMIZATION_TOGGLE, false)?.allow() ?: false
        }
    }
}
