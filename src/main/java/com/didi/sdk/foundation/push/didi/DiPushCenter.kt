/*
 * Manages the push channel for the app: `init` subscribes to login and online-state changes, then
 * registers the built-in receive listeners, any service-loaded ones and the connection-state
 * listener; `release` undoes this and stops the connection. Starting the connection requires a
 * logged-in user and is skipped when `TPushManager` already reports a connection. Outgoing
 * messages go through `TPushManager.send`, which fills an 8-byte id buffer that becomes a
 * non-negative `BigInteger`; `BinaryMsg` payloads can be stamped with the current city and country
 * first. An optional `PushHandler` may swap the listener that is actually registered, and
 * `registeredListeners` records that swap so unregistering removes the right object.
 */
package com.didi.sdk.foundation.push.didi

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Bundle
import com.didi.sdk.business.api.DriverInfoServiceProvider.LoginStateChangedListener
import com.didi.sdk.business.api.OnlineStateServiceProvider.OnlineStateListener
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.OnStartPushListener
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.dpush.PushRcvManager
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.push.PushConstants
import com.didi.sdk.foundation.push.PushEnvironment
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhCommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.push.PushLog
import com.didi.sdk.tpush.IConnectionRspListener
import com.didi.sdk.tpush.manager.TPushManager
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.didichuxing.foundation.spi.ServiceLoader
import com.didichuxing.foundation.spi.annotation.Keep
import com.squareup.wire.Message
import com.squareup.wire.Wire
import java.math.BigInteger
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.JvmStatic

object DiPushCenter : LoginStateChangedListener, OnlineStateListener {
    private const val TAG = "PushCenter -> "
    /**
     * The four inner dispatchers are created on first use through the getters at the bottom; each
     * getter returns the same instance every time, so register and unregister act on the same
     * object.
     */
    private val commonPushListenerLazy = lazy { CommonDiPushListenerInner() }
    private val commonPushListenerHhLazy = lazy { HhCommonDiPushListenerInner() }

    private val dmcPushListenerLazy = lazy { DmcDiPushListenerInner() }
    private val dmcPushListenerHhLazy = lazy { HhDmcDiPushListenerInner() }

    /**
     * The copy-on-write set means `notifyOnStartDiPush` iterates a snapshot, so a listener may add
     * or remove listeners during notification. Adding an existing listener does nothing.
     */
    private val onStartPushListeners: MutableSet<OnStartPushListener> = CopyOnWriteArraySet()

    /**
     * This is null when no implementation is provided; listeners are then registered exactly as
     * passed in.
     */
    private val pushHandler: PushHandler? = ServiceLoader(PushHandler::class.java, null).service

    // The listener that was actually registered for each one passed in, so unregister removes it.
    private val registeredListeners: MutableMap<AbsPushRcvDataListener, AbsPushRcvDataListener> = java.util.concurrent.ConcurrentHashMap()

    /**
     * This stays null until `init` runs. The register and unregister methods ignore null, so
     * calling `release` before `init` skips the connection listener.
     */
    private var connection: PushConnStateListener? = null

    fun init(context: Context) {
        val appContext = context.applicationContext
        // This must be assigned before `registerAllListeners`, which hands `connection` to
        // `TPushManager`.
        connection = PushConnStateListener(appContext)
        PushEnvironment.addLoginStateListener(this)
        PushEnvironment.addOnlineStateListener(this)
        PushLog.setLevel(if (PushEnvironment.isDebuggable()) 3 else 8)
        registerAllListeners()
    }

    fun release() {
        PushEnvironment.removeLoginStateListener(this)
        PushEnvironment.removeOnlineStateListener(this)
        unregisterAllListeners()
        stop()
    }

    /**
     * 启动Push服务，如果已经连接，会马上返回。
     */
    fun start() {
        start(false)
    }

    fun start(isOffline: Boolean) {
        if (!PushEnvironment.isLogin()) {
            PushEnvironment.log(TAG, " startPush cancelled. (logout)")
            return
        }
        // The connection state comes from `TPushManager`. When it is already connected, neither
        // `PushConnService.start` call runs.
        val connected: Boolean = isConnected()
        PushEnvironment.log(TAG, " startPush. connected = $connected")
        if (!connected) {
            try {
                PushConnService.start(isOffline)
            } catch (e: Throwable) {
                // retry once with false; a second failure is ignored
                try {
                    PushConnService.start(false)
                } catch (ignored: Throwable) {
                }
            }
        }
    }

    fun stop() {
        PushConnService.stop()
    }

    /**
     * If the handler returns a substitute, that object goes to `PushRcvManager`; a null result
     * falls back to the caller's listener. Registering the same listener again overwrites its map
     * entry.
     */
    fun registerPushListener(listener: AbsPushRcvDataListener?) {
        if (null != listener) {
            var registered: AbsPushRcvDataListener = listener
            if (null != pushHandler) {
                val resolved = pushHandler.resolve(listener)
                if (null != resolved) {
                    registered = resolved
                }
            }
            registeredListeners[listener] = registered
            PushRcvManager.getInstance().registerListener(registered)
        } 
    }

    fun unregisterPushListener(listener: AbsPushRcvDataListener?) {
        if (null != listener) {
            // `remove` returns the substitute stored at registration. If there is no entry, the
            // listener itself is unregistered. The handler is then told about the original
            // listener, not the substitute.
            PushRcvManager.getInstance().unregisterListener(registeredListeners.remove(listener) ?: listener)
            pushHandler?.remove(listener)
        } 
    }

    /**
     * Each listener is added to both common dispatchers, so it gets messages from either one;
     * unregistering removes it from both.
     */
    fun registerCommonPushListener(listener: CommonDiPushListener?) {
        if (null != listener) {
            commonPushListener.addListener(listener)
            commonPushListenerHh.addListener(listener)
        } 
    }

    fun unregisterCommonPushListener(listener: CommonDiPushListener?) {
        if (null != listener) {
            commonPushListener.removeListener(listener)
            commonPushListenerHh.removeListener(listener)
        } 
    }

    /**
     * This works the same way as the common listeners, using the two DMC dispatchers.
     */
    fun registerDmcPushListener(listener: DmcDiPushListener<*>?) {
        if (null != listener) {
            dmcPushListener.addListener(listener)
            dmcPushListenerHh.addListener(listener)
        } 
    }

    fun unregisterDmcPushListener(listener: DmcDiPushListener<*>?) {
        if (null != listener) {
            dmcPushListener.removeListener(listener)
            dmcPushListenerHh.removeListener(listener)
        } 
    }

    fun registerConnectStateListener(listener: IConnectionRspListener?) {
        if (null != listener) {
            TPushManager.getInstance()
                .registerConnectionRspListener(listener)
        } 
    }

    fun unregisterConnectStateListener(listener: IConnectionRspListener?) {
        if (null != listener) {
            TPushManager.getInstance()
                .unregisterConnectionRspListener(listener)
        } 
    }

    /**
     * This returns the `Boolean` from `Set.add` (true only when newly added) for a non-null
     * listener, or `Unit` for null, hence the `Any` return type.
     */
    fun registerOnStartPushListener(listener: OnStartPushListener?): Any {
        return if (null != listener) {
            onStartPushListeners.add(listener)
        } else
            Unit
    }

    /**
     * This returns the `Boolean` from `Set.remove` (true only when the listener was present), or
     * `Unit` for null.
     */
    fun unregisterOnStartPushListener(listener: OnStartPushListener?): Any {
        return if (null != listener) {
            onStartPushListeners.remove(listener)
        } else {
            Unit
        }
    }

    /**
     * Listeners run in order on the caller's thread. An exception from one stops the rest from
     * being notified.
     */
    fun notifyOnStartDiPush(isOffline: Boolean) {
        for (listener in onStartPushListeners) {
            listener.onStartPush(isOffline)
        }
    }

    /**
     * The order is: the four built-in dispatchers, then service-loaded `DiPushListener` objects
     * that are also `AbsPushRcvDataListener`, then service-loaded `AbsPushRcvDataListener`
     * objects. Each goes through `registerPushListener`, so the `PushHandler` substitution applies
     * to all of them.
     */
    private fun registerAllListeners() {
        registerPushListener(commonPushListener)
        registerPushListener(commonPushListenerHh)
        registerPushListener(dmcPushListener)
        registerPushListener(dmcPushListenerHh)
        for (pushListener in ServiceLoader.load(DiPushListener::class.java)) {
            if (pushListener is AbsPushRcvDataListener) {
                registerPushListener(pushListener)
            }
        }
        for (absPushRcvDataListener in ServiceLoader.load(AbsPushRcvDataListener::class.java)) {
            registerPushListener(absPushRcvDataListener)
        }
        registerConnectStateListener(connection)
        for (startPushListener in ServiceLoader.load(OnStartPushListener::class.java)) {
            registerOnStartPushListener(startPushListener)
        }
    }

    /**
     * This mirrors `registerAllListeners` in the same order, loading the service lists again.
     */
    private fun unregisterAllListeners() {
        unregisterPushListener(commonPushListener)
        unregisterPushListener(commonPushListenerHh)
        unregisterPushListener(dmcPushListener)
        unregisterPushListener(dmcPushListenerHh)
        for (pushListener in ServiceLoader.load(DiPushListener::class.java)) {
            if (pushListener is AbsPushRcvDataListener) {
                unregisterPushListener(pushListener)
            }
        }
        for (absPushRcvDataListener in ServiceLoader.load(AbsPushRcvDataListener::class.java)) {
            unregisterPushListener(absPushRcvDataListener)
        }
        unregisterConnectStateListener(connection)
        for (startPushListener in ServiceLoader.load(OnStartPushListener::class.java)) {
            unregisterOnStartPushListener(startPushListener)
        }
    }

    fun isConnected(): Boolean {
        return TPushManager.getInstance().isConnected
    }

    fun showPushConnectingNotification() {
        PushConnService.showConnectingNotification()
    }

    fun showPushConnectedNotification() {
        PushConnService.showConnectedNotification()
    }

    fun clearAllPushNotification() {
        PushConnService.clearAllPushNotification()
    }

    /**
     * This returns null for a null receiver; otherwise it returns whatever
     * `BroadcastUtil.registerSystem` gives for the connected action.
     */
    fun registerPushOnlineReceiver(receiver: BroadcastReceiver?): Any? {
        return receiver?.let { BroadcastUtil.registerSystem(it, PushConstants.ACTION_PUSH_CONNECTED) }
    }

    fun registerPushOfflineReceiver(receiver: BroadcastReceiver?): Any? {
        return receiver?.let { BroadcastUtil.registerSystem(it, PushConstants.ACTION_LINK_STATE_OFFLINE) }
    }

    @JvmStatic
    fun sendMessage(type: MsgType, msg: Message): BigInteger {
        return sendMessage(type.value, msg)
    }

    @JvmStatic
    fun sendMessage(type: Int, msg: Message): BigInteger {
        // Inside this branch `msg` is smart-cast to `BinaryMsg`, so the call resolves to the
        // `BinaryMsg` overload rather than recursing. With signum 1, an id of eight 0xFF bytes
        // becomes 2^64-1, not -1.
        return if (msg is BinaryMsg) {
            sendMessage(type, msg)
        } else {
            val msgId = ByteArray(8)
            TPushManager.getInstance().send(type, msg.toByteArray(), msgId)
            BigInteger(1, PushEnvironment.normalizeBytes(msgId))
        }
    }

    @JvmStatic
    fun sendMessage(type: Int, msg: BinaryMsg): BigInteger {
        // 此处有对象拷贝
        val msgId = ByteArray(8)
        val msgSend: BinaryMsg?
        if (null == msg.city_id || BinaryMsg.DEFAULT_CITY_ID == msg.city_id) {
            val cityId = PushEnvironment.cityId
            if (cityId >= 0) {
                msgSend = BinaryMsg
                    .Builder(msg)
                    .city_id(cityId.toLong())
                    .location_country(PushEnvironment.locationCountry)
                    .location_cityid(cityId.toString())
                    .build()
                TPushManager.getInstance().send(type, msgSend.toByteArray(), msgId)
                return BigInteger(1, PushEnvironment.normalizeBytes(msgId))
            }
        }
        TPushManager.getInstance().send(type, msg.toByteArray(), msgId)
        return BigInteger(1, PushEnvironment.normalizeBytes(msgId))
    }

    @JvmStatic
    fun sendMessage(msgType: Int, bytes: ByteArray?): BigInteger? {
        var bytes = bytes
        val cityId = PushEnvironment.cityId
        if (cityId >= 0) {
            var msg: BinaryMsg? = null
            try {
                msg = Wire().parseFrom(bytes, BinaryMsg::class.java)
            } catch (ignored: Exception) {
            }
            if (null != msg) {
                bytes = BinaryMsg
                    .Builder()
                    .type(msg.type)
                    .payload(msg.payload)
                    .city_id(cityId.toLong())
                    .location_country(PushEnvironment.locationCountry)
                    .location_cityid(cityId.toString())
                    .build()
                    .toByteArray()
            }
        }

        val msgId = ByteArray(8)
        TPushManager.getInstance().send(msgType, bytes, msgId)
        return BigInteger(1, PushEnvironment.normalizeBytes(msgId))
    }

    /**
     * Logging in starts the connection through the login-checked `start()`. Logging out stops it
     * and removes its notifications.
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        if (isLogin) {
            start()
        } else {
            stop()
            clearAllPushNotification()
        }
    }

    /**
     * Both off-state callbacks ignore their arguments and only show the connecting notification.
     */
    override fun onEndOff(triggeredBySetOnline: Boolean, extras: Bundle?) {
        showPushConnectingNotification()
    }

    override fun onStartOff(triggeredBySetOnline: Boolean, extras: Bundle?) {
        showPushConnectingNotification()
    }

    private val commonPushListener: CommonDiPushListenerInner
        get() = commonPushListenerLazy.value
    private val dmcPushListener: DmcDiPushListenerInner
        get() = dmcPushListenerLazy.value
    private val dmcPushListenerHh: HhDmcDiPushListenerInner
        get() = dmcPushListenerHhLazy.value
    private val commonPushListenerHh: HhCommonDiPushListenerInner
        get() = commonPushListenerHhLazy.value

    /**
     * An implementation is looked up once through `ServiceLoader` when the object initialises.
     * `resolve` supplies the listener registered in place of the given one, and `remove` receives
     * the original listener on unregister.
     */
    @Keep
    interface PushHandler {
        fun resolve(listener: AbsPushRcvDataListener): AbsPushRcvDataListener

        fun remove(listener: AbsPushRcvDataListener)
    }
}
