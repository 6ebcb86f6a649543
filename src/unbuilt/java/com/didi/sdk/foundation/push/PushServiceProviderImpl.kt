/*
 * Implements the push service contract by passing each call to one of two backends: the built-in
 * push center and the third-party push manager. init and release hand the application context to
 * both backends and tear both down. startPush and stopPush drive both backends in turn, built-in
 * first. startPush drops any call that arrives within one second of the last accepted one. The
 * start and stop helpers check the backend's connection state first, so they act only when that
 * state would change; the remaining methods forward straight to one backend.
 */
package com.didi.sdk.foundation.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.OnStartPushListener
import com.didi.sdk.business.api.push.PushServiceProvider
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.push.thirdparty.ThirdPartyPushManager
import com.didi.sdk.protobuf.BinaryMsg
import com.didi.sdk.push.PushWraperConfig
import com.didi.sdk.tpush.IConnectionRspListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.squareup.wire.Message
import java.math.BigInteger

/**
 * Push service SPI implementation.
 */
@ServiceProvider(PushServiceProvider::class)
class PushServiceProviderImpl : PushServiceProvider {

    /**
     * The lastest time for startPush Action, meaning in {@code SystemClock.elapsedRealtime()}
     * Default is {@code 0}
     * Use this invalid value for judging whether it is the first time to push
     */
    private var latestStartPushTime: Long = 0


    override fun init(context: Context) {
        DiPushCenter.init(context.applicationContext)
        ThirdPartyPushManager.init(context.applicationContext)
    }

    override fun release() {
        DiPushCenter.release()
        ThirdPartyPushManager.release()
    }

    override fun startPush() {
        startPush(false)
    }

    override fun startPush(isOffline: Boolean) {
        val now = SystemClock.elapsedRealtime()
        // Zero marks "never started", so the first call always passes. elapsedRealtime is
        // monotonic, so changes to the wall clock do not affect the one-second window. Example: an
        // accepted start at 5000 ms, then a call at 5800 gives 800 < 1000, so it is dropped and
        // the stored time stays 5000. A call at 6000 gives exactly 1000, which is accepted.
        if (latestStartPushTime != 0L && (now - latestStartPushTime) < 1000) {
            BusinessLogger.getInstance().info("Cancel startPush! (The interval of startPush is too short)")
            return
        }
        // Only accepted calls update the timestamp, so dropped calls never extend the window.
        latestStartPushTime = now
        // isOffline reaches only the built-in backend, because the third-party start takes no
        // flag.
        startDiPush(isOffline)
        startThirdPartyPush()
    }

    override fun stopPush() {
        stopDiPush()
        stopThirdPartyPush()
    }

    override fun isPushConnected(): Boolean {
        // True only when both backends are connected. The non-short-circuit `and` queries both
        // backends even when the first is false.
        return DiPushCenter.isConnected() and ThirdPartyPushManager.isConnected()
    }

    // Built-in push
    override fun startDiPush() {
        startDiPush(false)
    }

    override fun startDiPush(isOffline: Boolean) {
        // Skipped when already connected, so repeated calls do not restart a live connection.
        if (!DiPushCenter.isConnected()) {
            DiPushCenter.start(isOffline)
        }
    }

    override fun stopDiPush() {
        // stop is issued only while the backend reports itself connected.
        if (DiPushCenter.isConnected()) {
            DiPushCenter.stop()
        }
    }

    override fun isDiPushConnected(): Boolean {
        return DiPushCenter.isConnected()
    }

    override fun clearAllDiPushNotification() {
        DiPushCenter.clearAllPushNotification()
    }

    override fun showDiPushConnectedNotification() {
        DiPushCenter.showPushConnectedNotification()
    }

    override fun showDiPushConnectingNotification() {
        DiPushCenter.showPushConnectingNotification()
    }

    override fun registerDiPushListener(listener: AbsPushRcvDataListener?) {
        DiPushCenter.registerPushListener(listener)
    }

    override fun unregisterDiPushListener(listener: AbsPushRcvDataListener?) {
        DiPushCenter.unregisterPushListener(listener)
    }

    override fun registerCommonDiPushListener(listener: CommonDiPushListener?) {
        DiPushCenter.registerCommonPushListener(listener)
    }

    override fun unregisterCommonDiPushListener(listener: CommonDiPushListener?) {
        DiPushCenter.unregisterCommonPushListener(listener)
    }

    override fun registerDmcDiPushListener(listener: DmcDiPushListener<*>?) {
        DiPushCenter.registerDmcPushListener(listener)
    }

    override fun unregisterDmcDiPushListener(listener: DmcDiPushListener<*>?) {
        DiPushCenter.unregisterDmcPushListener(listener)
    }

    override fun registerDiPushConnectStateListener(listener: IConnectionRspListener?) {
        DiPushCenter.registerConnectStateListener(listener)
    }

    override fun unregisterDiPushConnectStateListener(listener: IConnectionRspListener?) {
        DiPushCenter.unregisterConnectStateListener(listener)
    }

    override fun registerDiPushOnStartListener(listener: OnStartPushListener?) {
        DiPushCenter.registerOnStartPushListener(listener)
    }

    override fun unregisterDiPushOnStartListener(listener: OnStartPushListener?) {
        DiPushCenter.unregisterOnStartPushListener(listener)
    }

    override fun registerDiPushOfflineReceiver(receiver: BroadcastReceiver?) {
        DiPushCenter.registerPushOfflineReceiver(receiver)
    }

    override fun registerDiPushOnlineReceiver(receiver: BroadcastReceiver?) {
        DiPushCenter.registerPushOnlineReceiver(receiver)
    }

    override fun sendMessage(msgType: MsgType, msg: Message): BigInteger {
        return DiPushCenter.sendMessage(msgType, msg)
    }

    override fun sendMessage(msgType: Int, msg: Message): BigInteger {
        return DiPushCenter.sendMessage(msgType, msg)
    }

    override fun sendMessage(msgType: Int, msg: BinaryMsg): BigInteger {
        // Casts to Message so it shares the send path of the Int/Message overload.
        return DiPushCenter.sendMessage(msgType, msg as Message)
    }

    /**
     * Unlike the other overloads, this one accepts null bytes and may return null.
     */
    override fun sendMessage(msgType: Int, bytes: ByteArray?): BigInteger? {
        return DiPushCenter.sendMessage(msgType, bytes)
    }

    // 三方推送
    override fun startThirdPartyPush() {
        // Same guard as the built-in start: the third-party backend is started only when it is not
        // already connected.
        if (!ThirdPartyPushManager.isConnected()) {
            ThirdPartyPushManager.start()
        }
    }

    override fun stopThirdPartyPush() {
        if (ThirdPartyPushManager.isConnected()) {
            ThirdPartyPushManager.stop()
        }
    }

    override fun isThirdPartyPushConnected(): Boolean {
        return ThirdPartyPushManager.isConnected()
    }

    override fun handleThirdPartyJump(intent: Intent) {
        ThirdPartyPushManager.handleThirdPartyJump(intent)
    }

    override fun handleThirdPartyJump(msgJsonStr: String) {
        ThirdPartyPushManager.handleThirdPartyJump(msgJsonStr)
    }

    override fun getThirdPartyPushId(context: Context, pushKey: String): String {
        // Reads the id through PushWraperConfig, keyed by pushKey, rather than through
        // ThirdPartyPushManager.
        return PushWraperConfig.getPushId(context, pushKey)
    }
}
