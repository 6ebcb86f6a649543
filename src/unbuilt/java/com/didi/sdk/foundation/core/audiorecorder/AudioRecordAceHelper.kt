/*
 * Streams TTS audio from a BizTtsServiceDelegate into RecordServiceProxy. doInit initializes the
 * proxy and registers this object as the TTS listener, and deInit undoes both and then resets and
 * releases the proxy. Each onTtsStart chunk is posted after mTransferDelay as a WriteDataRunnable.
 * The chunk is dropped if its task id was stopped. onTtsStop for the current task marks that id as
 * canceled and posts a delayed ClearDataRunnable, which leads to a proxy reset.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.audiorecorder.service.multiprocess.proxy.RecordServiceProxy
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizTtsServiceDelegate
import com.didi.sdk.tools.utils.ThreadUtils

internal class AudioRecordAceHelper(private val _ttsService: BizTtsServiceDelegate)
    : AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener {

    /**
     * The same delay is used for posting writes and clears.
     */
    private val mTransferDelay = 20L

    fun doInit() {
        AudioRecorder.logger.getLogger().log("AudioRecordAceHelper -> 初始化")
        RecordServiceProxy.getInstance().init()
        _ttsService.register(this)
    }

    fun deInit() {
        AudioRecorder.logger.getLogger().log("AudioRecordAceHelper -> 反初始化")
        _ttsService.unregister(this)
        RecordServiceProxy.getInstance().reset()
        RecordServiceProxy.getInstance().release()
    }

    private var mCurrTaskId = 0
    /**
     * Starts at 0, so chunks for task id 0 are dropped until some other task is stopped.
     */
    private var mCanceledTaskId = 0

    override fun onTtsStart(taskId: Int, ttsData: ByteArray?, len: Int) {
        // Recorded even for empty chunks, so a later stop for this id still clears.
        mCurrTaskId = taskId
        if (ttsData == null || ttsData.isEmpty() || len <= 0) {
            return
        }
        if (mCanceledTaskId != taskId) {
            writeData(ttsData, len)
        }
    }

    override fun onTtsStop(taskId: Int) {
        // A stop for a task other than the current one is ignored; for example, with current 5,
        // onTtsStop(4) does nothing.
        if (mCurrTaskId == taskId) {
            mCanceledTaskId = taskId
            // Setting this to -1 makes a repeated stop for the same id a no-op until a new start
            // arrives.
            mCurrTaskId = -1
            clearData()
        }
    }

    private fun writeData(data: ByteArray, len: Int) {
        ThreadUtils.postDelayed(WriteDataRunnable(data, len), mTransferDelay)
    }

    private fun clearData() {
        ThreadUtils.postDelayed(ClearDataRunnable, mTransferDelay)
    }
}
