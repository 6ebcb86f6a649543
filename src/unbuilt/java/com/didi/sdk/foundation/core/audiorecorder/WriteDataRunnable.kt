/*
 * Holds one TTS chunk by reference without copying it. When run, it posts a second task that
 * writes bytes 0 until len of that chunk to RecordServiceProxy.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.audiorecorder.service.multiprocess.proxy.RecordServiceProxy
import com.didi.sdk.tools.utils.ThreadUtils

// 用于发送引流的数据
internal class WriteDataRunnable(private val data: ByteArray, private val len: Int) : Runnable {
    override fun run() {
        ThreadUtils.post (
                Runnable {
                    // 实时引流
                    RecordServiceProxy.getInstance().write(data, 0, len)
                }
        )
    }
}
