/*
 * Serves as a zero-argument factory for a fresh concurrent set of travel-serving-state listeners,
 * so no state is shared between calls.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * 出行状态回调列表
 */
internal object TravelStateListenerSetFactory : () -> Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener> {
    /**
     * A listener that another thread removes during an iteration may or may not still be visited,
     * since iteration is weakly consistent.
     */
    override fun invoke(): Set<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener>  {
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener, Boolean>())
    }
}
