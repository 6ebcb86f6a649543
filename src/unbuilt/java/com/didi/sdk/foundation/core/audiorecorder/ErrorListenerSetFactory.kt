/*
 * Called as a zero-argument function, it returns a new concurrent set for error listeners rather
 * than a shared one.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * 录音错误回调列表
 */
internal object ErrorListenerSetFactory : () -> Set<AudioRecordErrorListener> {
    /**
     * Adding a null element throws NullPointerException, because ConcurrentHashMap refuses null
     * keys.
     */
    override fun invoke(): Set<AudioRecordErrorListener> {
        return Collections.newSetFromMap(ConcurrentHashMap<AudioRecordErrorListener, Boolean>())
    }
}
