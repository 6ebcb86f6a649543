/*
 * Once the recording config loads, this hands it to the shared AudioRecordService together with an
 * anonymous config object that answers the service's environment queries. The context, the safety
 * check and the current activity are looked up on each call. The business managers are built once
 * from recordConfig and reused.
 */
package com.peltelin.driver.init.audiorecorder

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didichuxing.security.safecollector.SafeCollector

/**
 * 初始化 基础服务通用能力 实现
 *
 */
internal class InitLoadRecordConfigCallback(
    private val application: Application
) : FoundationAudioRecorder.LoadRecordConfigCallback {

    /**
     * 录音配置加载成功
     * @param recordConfig 录音配置
     * @see AudioRecordService.initialize
     */
    override fun onSucceed(recordConfig: FoundationAudioRecorder.BizAudioRecordConfig) {
        AudioRecordService.getInstance().initialize(recordConfig, object : AudioRecordServiceConfig {

            // Created once for each onSucceed call, so every getBizManagers call on this config
            // returns the same instance.
            private val bizManagers: FoundationAudioRecorder.AudioRecordBizManagers =
                FoundationAudioRecorder.AudioRecordBizManagers(recordConfig)

            override fun getContext(): Context {
                return application
            }

            override fun isSafe(): Boolean {
                return SafeCollector.isSafe(application)
            }

            override fun getActivity(): FragmentActivity? {
                // This is nullable, so the service must cope when no activity is current.
                return ContextProviderService.getInstance().currentActivity
            }

            override fun getBizManagers(): AudioRecordServiceConfig.AudioRecordBizManagers {
                return bizManagers
            }

        })
    }
}
