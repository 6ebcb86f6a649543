/*
 * Builds a fresh concurrent set of upload listeners every time this object is called.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.audiorecorder.helper.AudioUploader
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * 上传结果回调列表
 */
internal object UploadListenerSetFactory : () -> Set<AudioUploader.UploadListener> {
    /**
     * Duplicate listeners collapse to one entry, and null is rejected.
     */
    override fun invoke(): Set<AudioUploader.UploadListener> {
        return Collections.newSetFromMap(ConcurrentHashMap<AudioUploader.UploadListener, Boolean>())
    }
}
