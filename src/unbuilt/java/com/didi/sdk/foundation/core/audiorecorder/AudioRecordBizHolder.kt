/*
 * Holds, for the whole process, the dependencies the host app supplies to the audio recorder, so
 * other code can read them without passing them around. doInit stores the context and debug-flag
 * suppliers, the logger, the event tracker, the listener dispatcher, the config and the passport,
 * order-serving and upload delegates. The getters hand these back or forward calls to them. Each
 * lateinit field is set only by doInit, so doInit must run before any getter, or that getter
 * throws UninitializedPropertyAccessException. Separately, it keeps a mutable cache of the latest
 * order and one lazily built RecordFlags.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizAudioUploaderDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizEventTrackerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags

internal object AudioRecordBizHolder {

    /**
     * Stored as a supplier, so getAppContext calls it on every request rather than keeping one
     * Context captured at init.
     */
    private lateinit var _context: () -> Context

    private lateinit var _isDebuggable: () -> Boolean

    private lateinit var _logger: BizLoggerDelegate

    private lateinit var _eventTracker: BizEventTrackerDelegate

    private lateinit var _listenerDispatcher: AudioRecordListenerDispatcher

    private lateinit var _recordConfig: AudioRecordConfig

    private lateinit var _passportManager: BizPassportManagerDelegate

    private lateinit var _orderServingManager: BizOrderServingManagerDelegate

    private lateinit var _uploadService: BizAudioUploaderDelegate

    /**
     * Null until updateLatestRecordOrderCache first runs; nothing here clears it, so it keeps the
     * last order passed in.
     */
    private var _latestRecordOrder: BizOrder? = null

    /**
     * Built on the first getRecordFlags call and then shared by every caller for the life of the
     * process.
     */
    private val _recordFlags: RecordFlags by lazy { RecordFlags() }

    /**
     * Calling it again overwrites every dependency but leaves the order cache and RecordFlags
     * untouched.
     */
    fun doInit(
        context: () -> Context,
        isDebuggable: () -> Boolean,
        logger: BizLoggerDelegate,
        eventTracker: BizEventTrackerDelegate,
        listenerDispatcher: AudioRecordListenerDispatcher,
        recordConfig: AudioRecordConfig,
        passportManager: BizPassportManagerDelegate,
        orderServingManager: BizOrderServingManagerDelegate,
        uploadService: BizAudioUploaderDelegate,
    ) {
        this._context = context

        this._isDebuggable = isDebuggable

        this._logger = logger

        this._eventTracker = eventTracker

        this._listenerDispatcher = listenerDispatcher

        this._recordConfig = recordConfig

        this._passportManager = passportManager

        this._orderServingManager = orderServingManager

        this._uploadService = uploadService
    }

    fun getAppContext(): Context {
        return _context()
    }

    fun isDebuggable(): Boolean {
        return _isDebuggable()
    }

    fun getLogger(): BizLoggerDelegate {
        return _logger
    }

    fun getEventTracker(): BizEventTrackerDelegate {
        return _eventTracker
    }

    fun getListenerDispatcher(): AudioRecordListenerDispatcher {
        return _listenerDispatcher
    }

    fun getRecordConfig(): AudioRecordConfig {
        return _recordConfig
    }

    /**
     * Each user getter asks the passport delegate at call time, so values follow whatever that
     * delegate currently returns instead of a copy made at init.
     */
    fun getUserId(): String {
        return _passportManager.getUserId()
    }

    fun getUserPhone(): String {
        return _passportManager.getUserPhone()
    }

    fun getUserToken(): String {
        return _passportManager.getUserToken()
    }

    fun getUserBusinessId(): String {
        return _passportManager.getUserBusinessId()
    }

    fun isOrderServing(): Boolean {
        return _orderServingManager.isOrderServing()
    }

    fun getUploadService(): BizAudioUploaderDelegate {
        return _uploadService
    }

    fun getLatestRecordOrder(): BizOrder? {
        return _latestRecordOrder
    }

    /**
     * Null when no order has been cached yet.
     */
    fun getLatestRecordOrderId(): String? {
        return _latestRecordOrder?.orderId
    }

    fun updateLatestRecordOrderCache(order: BizOrder) {
        // Logs the incoming order's fields before replacing the cache, so each cache change leaves
        // a log line with its id, business line, recording permission, target duration and finish
        // states.
        getLogger().log(
            "AudioRecordBizHolder -> 更新订单缓存：" +
                    "订单id = ${order.orderId}, " +
                    "业务线id = ${order.bizLineId}," +
                    "是否允许录音 = ${order.isRecordAllowed},"+
                    "目标录音时长 = ${order.targetRecordDuration},"+
                    "是否拼车单 = ${order.isPoolingOrder}," +
                    "订单是否已结束 = ${order.isOrderFinished}," +
                    "行程是否已结束 = ${order.isTripFinished}"
        )
        // Replaces the previous order outright, with no check that it differs from or is newer
        // than the cached one.
        _latestRecordOrder = order
    }

    fun getRecordFlags(): RecordFlags {
        return _recordFlags
    }
}
