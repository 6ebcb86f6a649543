/*
 * Builds a new, empty concurrent set of duration listeners whenever this object is called as a
 * zero-argument function.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * 录音时长回调列表
 */
internal object DurationListenerSetFactory : () -> Set<AudioRecordDurationListener> {
    /**
     * Duplicates are kept once, judged by the listener's equals and hashCode.
     */
    override fun invoke(): Set<AudioRecordDurationListener> {
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordDurationListener, Boolean>())
    }
}
