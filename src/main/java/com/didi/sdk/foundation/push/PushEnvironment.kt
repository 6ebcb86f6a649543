/*
 * Each member asks the matching app service or system property at call time, so nothing is cached
 * and values follow the app's current state. cityId, serverHost and serverPort turn text into the
 * forms the push client takes, with a fallback when the text is missing or malformed.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.DriverInfoServiceProvider.LoginStateChangedListener
import com.didi.sdk.business.api.OnlineStateService
import com.didi.sdk.business.api.OnlineStateServiceProvider.OnlineStateListener

/**
 * What the push centre asks of the app: login and online state, the driver's city, and the push
 * server's address (the system property "push.server", host:port, 127.0.0.1 when unset).
 */
object PushEnvironment {

    const val SERVER_PROPERTY = "push.server"

    /**
     * registeredCity is parsed as an integer. A null or non-numeric value such as "abc" gives -1.
     */
    val cityId: Int
        get() = DriverInfoService.getInstance().registeredCity()?.toIntOrNull() ?: -1

    val locationCountry: String
        get() = java.util.Locale.getDefault().country

    fun isLogin(): Boolean = DriverInfoService.getInstance().isLoggedIn

    fun isDebuggable(): Boolean = AppInfoService.getInstance().isDebug

    /**
     * Tag and message are joined with no separator, so callers add their own, as in "PushConnState
     * -> ".
     */
    fun log(tag: String, msg: String) = BusinessLogger.getInstance().info(tag + msg)

    fun addLoginStateListener(listener: LoginStateChangedListener) =
        DriverInfoService.getInstance().addLoginStateChangedListener(listener)

    fun removeLoginStateListener(listener: LoginStateChangedListener) =
        DriverInfoService.getInstance().removeLoginStateChangedListener(listener)

    fun addOnlineStateListener(listener: OnlineStateListener) =
        OnlineStateService.getInstance().addListener(listener)

    fun removeOnlineStateListener(listener: OnlineStateListener) =
        OnlineStateService.getInstance().removeListener(listener)

    fun serverHost(): String = System.getProperty(SERVER_PROPERTY, "127.0.0.1").substringBefore(':')

    fun serverPort(): Int =
        System.getProperty(SERVER_PROPERTY, "").substringAfter(':', "").toIntOrNull()
            ?: PushConstants.DEFAULT_PUSH_PORT

    /** The 8 bytes of a message id, padded or cut to 8. */
    fun normalizeBytes(bytes: ByteArray): ByteArray = bytes.copyOf(8)
}
