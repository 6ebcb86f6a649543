/*
 * Creates a new concurrent set for order-state listeners each time it is invoked as a function.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * 行程状态回调列表
 */
internal object OrderStateListenerSetFactory : () -> Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> {
    /**
     * Membership follows equals and hashCode, so registering the same listener twice leaves one
     * entry.
     */
    override fun invoke(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener> {
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener, Boolean>())
    }
}
