/*
 * Runs the proxy reset as a separately posted ResetRunnable task.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.tools.utils.ThreadUtils

// 用于清理引流的数据
internal object ClearDataRunnable : Runnable {
    override fun run() {
        ThreadUtils.post(ResetRunnable)
    }
}
