/*
 * Exposes the audio recording service through the SPI provider interface and forwards each call to
 * a recorder controller, a microphone permission checker or a listener dispatcher. All three are
 * built lazily and share business-manager delegates that resolve against the service config held
 * in one mutable field. init stores that config, configures the shared AudioRecordSession and,
 * only when the business switch is on, sets up tracking, listeners, the recorder and the uploader
 * in a fixed order. Recording starts are gated on microphone permission; stop, pause, slicing and
 * upload resumption go straight to the controller.
 */
package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.BusinessService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionScene
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizAudioUploaderDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizEventTrackerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizTtsServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import com.didi.sdk.foundation.core.audiorecorder.recorder.AudioRecorderController
import com.didichuxing.foundation.spi.annotation.ServiceProvider

/**
 * Registers this class as the implementation that the SPI mechanism hands out for
 * AudioRecordServiceProvider.
 */
@ServiceProvider(
    service = AudioRecordServiceProvider::class
)
class AudioRecordServiceProviderImpl : AudioRecordServiceProvider {

    /**
     * The only mutable state here; null until the first init, and every delegate and lambda below
     * reads it at call time, so a new config takes effect without rebuilding them.
     */
    private var _curServiceConfig: AudioRecordServiceConfig? = null
    /**
     * Each delegate wraps a lambda rather than a manager, so it reaches whatever manager the
     * current config holds at the moment it is used.
     */
    private val _eventTracker = BizEventTrackerDelegate { _curServiceConfig?.bizManagers?.eventTracker }
    private val _logger = BizLoggerDelegate { _curServiceConfig?.bizManagers?.logger }
    private val _onlineStateManager =
        BizOnlineStateManagerDelegate { _curServiceConfig?.bizManagers?.onlineStateManager }
    private val _orderServingManager =
        BizOrderServingManagerDelegate { _curServiceConfig?.bizManagers?.orderServingManager }
    private val _ttsService =
        BizTtsServiceDelegate { _curServiceConfig?.bizManagers?.ttsService }
    private val _bizViewService =
        BizViewServiceDelegate { _curServiceConfig?.bizManagers?.bizViewService }
    private val _passportManager =
        BizPassportManagerDelegate { _curServiceConfig?.bizManagers?.passportManager }
    private val _uploadService =
        BizAudioUploaderDelegate { _curServiceConfig?.bizManagers?.bizAudioUploader }
    /**
     * Built on first use and then shared with the recorder, so permission state seen by
     * isMicPermissionGranted and by the controller comes from one checker.
     */
    private val _permissionChecker by lazy {
        MicPermissionChecker(
            curActivity = { _curServiceConfig?.activity },
            passportManager = _passportManager,
            onlineStateManager = _onlineStateManager,
            orderServingManager = _orderServingManager,
            bizViewService = _bizViewService
        )
    }
    /**
     * Created on first access, which may be isInitialized or isRecording before any init; it then
     * holds delegates whose config is still null.
     */
    private val _recorder by lazy {
        AudioRecorderController(
            micPermissionChecker = _permissionChecker,
            passportManager = _passportManager,
            onlineStateManager = _onlineStateManager,
            orderServingManager = _orderServingManager,
            ttsService = _ttsService
        )
    }
    /**
     * Unlike the checker and recorder, the dispatcher gets plain lambdas returning the raw
     * managers, not the delegate wrappers.
     */
    private val _listenerDispatcher: AudioRecordListenerDispatcher by lazy {
        AudioRecordListenerDispatcher(
            passportManager = { _curServiceConfig?.bizManagers?.passportManager },
            onlineStateManager = { _curServiceConfig?.bizManagers?.onlineStateManager },
            orderServingManager = { _curServiceConfig?.bizManagers?.orderServingManager },
            ttsService = { _curServiceConfig?.bizManagers?.ttsService }
        )
    }

    // 初始化，录音服务的所有前置项处理
    @Synchronized
    override fun init(recordConfig: AudioRecordConfig, serviceConfig: AudioRecordServiceConfig) {
        // Equality short-circuits repeat init calls with the same service config while the switch
        // is on, so a changed recordConfig alone is not applied when serviceConfig compares equal.
        if (_curServiceConfig == serviceConfig && BusinessService.getInstance().isEnabled) return

        // Stored before configure so the delegates passed into the session already resolve to this
        // config's managers.
        _curServiceConfig = serviceConfig
        _logger.log("录音服务初始化：配置刷新开始：$recordConfig")

        // 1. 配置核心依赖
        AudioRecordSession.configure(
            context = { serviceConfig.context },
            debuggable = { serviceConfig.isDebuggable },
            logger = _logger,
            eventTracker = _eventTracker,
            listenerDispatcher = _listenerDispatcher,
            recordConfig = recordConfig,
            passportManager = _passportManager,
            orderServingManager = _orderServingManager,
            audioUploader = _uploadService,
        )

        // 前置开关检查
        if (!BusinessService.getInstance().isEnabled) {
            // Returning here still leaves the session configured and _curServiceConfig stored; a
            // later init with the same config passes the equality check once the switch is on and
            // reaches prepare.
            _logger.log("录音服务初始化：配置刷新取消（当前未启用）")
            return
        }

        // 2. 基础组件初始化
        _eventTracker.setContext(serviceConfig.context)
        // Both calls receive the same serviceConfig.context.
        _eventTracker.setAppContext(serviceConfig.context)
        // reset comes before setup so a repeated init re-runs setup after clearing the
        // dispatcher's earlier state.
        _listenerDispatcher.reset()
        _listenerDispatcher.setup()
        // 准备音频录制器
        _recorder.prepare()

        // 准备上传
        _recorder.attachUploader()

        // 3. 更新配置快照
        _eventTracker.setRecordConfig(recordConfig)
        _logger.log("录音服务初始化：配置刷新结束")
    }

    /**
     * Reading this forces the lazy recorder to be built if it was not yet.
     */
    override fun isInitialized(): Boolean {
        return _recorder.isInitialized
    }

    override fun isRecording(): Boolean {
        return _recorder.isRecording
    }

    /**
     * Passes 0L as the duration to the overload below, which forwards it unchanged to the
     * controller.
     */
    override fun startRecord() {
        startRecord(0L)
    }

    override fun startRecord(durationInMillis: Long) {
        // On a missing permission the call only logs and returns; no listener or callback is told
        // of the refusal from here.
        if (!isMicPermissionGranted()) {
            _logger.log("触发开始录音失败（无麦克风权限）")
            return
        }
        _recorder.start(durationInMillis)
    }

    /**
     * Stop and pause carry no permission check and go straight to the controller.
     */
    override fun stopRecord() {
        _recorder.stop()
    }

    override fun pauseRecord() {
        _recorder.pause()
    }

    /**
     * Listener calls reach the same lazily built dispatcher that init later resets and sets up, so
     * registering before init uses that same instance.
     */
    override fun registerRecordStateListener(listener: AudioRecordStateListener) {
        _listenerDispatcher.registerRecordStateListener(listener)
    }

    override fun unregisterRecordStateListener(listener: AudioRecordStateListener) {
        _listenerDispatcher.unregisterRecordStateListener(listener)
    }

    override fun registerRecordErrorListener(listener: AudioRecordErrorListener) {
        _listenerDispatcher.registerRecordErrorListener(listener)
    }

    override fun unregisterRecordErrorListener(listener: AudioRecordErrorListener) {
        _listenerDispatcher.unregisterRecordErrorListener(listener)
    }

    override fun registerRecordDurationListener(listener: AudioRecordDurationListener) {
        _listenerDispatcher.registerRecordDurationListener(listener)
    }

    override fun unregisterRecordDurationListener(listener: AudioRecordDurationListener) {
        _listenerDispatcher.unregisterRecordDurationListener(listener)
    }

    /**
     * Delegated to the controller as is; the uploader is attached only by an init that runs with
     * the switch on.
     */
    override fun resumeUploadTasks() {
        _recorder.resumeUploadTasks()
    }

    override fun sliceAudioFile() {
        _recorder.sliceAudioFile()
    }

    /**
     * Reads the shared checker's current state without prompting the user.
     */
    override fun isMicPermissionGranted(): Boolean {
        return _permissionChecker.isGranted
    }

    override fun checkMicPermission(
        @MicPermissionScene scene: Int,
        curPage: FragmentActivity?,
        callback: MicPermissionCheckCallback?
    ) {
        // Delegates to the checker's check path with the caller's scene, page and callback;
        // curPage and callback may be null.
        _permissionChecker.check(scene, curPage, callback)
    }

    override fun requestMicPermission(
        @MicPermissionScene scene: Int,
        curPage: FragmentActivity?,
        callback: MicPermissionCheckCallback?
    ) {
        // Uses the checker's request path instead of check, with the same scene, page and callback
        // arguments.
        _permissionChecker.request(scene, curPage, callback)
    }
}
