/*
 * When run, resets RecordServiceProxy; it is queued by ClearDataRunnable after a TTS task stops.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.audiorecorder.service.multiprocess.proxy.RecordServiceProxy

// 用于重置引流的数据
internal object ResetRunnable : Runnable {
    override fun run() {
        RecordServiceProxy.getInstance().reset()
    }
}
