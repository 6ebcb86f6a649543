/*
 * Returns a new, empty concurrent set for microphone permission callbacks on every call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * 麦克风权限检查回调列表
 */
internal object MicPermissionCallbackSetFactory : () -> Set<MicPermissionCheckCallback> {
    /**
     * The declared type is the read-only Set interface, though the instance behind it is mutable.
     */
    override fun invoke(): Set<MicPermissionCheckCallback> {
        return Collections.newSetFromMap(ConcurrentHashMap<MicPermissionCheckCallback, Boolean>())
    }
}
