/*
 * Bridges the network results of an upload request to the recorder's optional upload callback:
 * errors become onError, and responses are passed to onSuccess.
 */
package com.peltelin.driver.init.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/**
 * 上传请求回调
 *
 */
internal class UploadRequestCallback(private val callback: AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadCallback?) :
    NetRequestCallback<AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadResponse> {

    /**
     * The request id and the error response are discarded. A null callback ignores the outcome
     * entirely.
     */
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        callback?.onError()
    }

    override fun onReceiveResponse(
        id: String?,
        result: AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadResponse
    ) {
        callback?.onSuccess(result)
    }

}
