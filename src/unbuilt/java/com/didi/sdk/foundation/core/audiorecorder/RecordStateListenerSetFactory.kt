/*
 * Each call gives a new, empty concurrent set for recorder state listeners.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Recorder状态回调列表
 */
internal object RecordStateListenerSetFactory : () -> Set<AudioRecordStateListener> {
    /**
     * Iteration order is not defined and may differ from insertion order.
     */
    override fun invoke(): Set<AudioRecordStateListener> {
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordStateListener, Boolean>())
    }
}
