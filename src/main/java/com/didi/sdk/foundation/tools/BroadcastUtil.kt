/*
 * Wraps broadcast registration, unregistration and sending for the app on two channels: an
 * in-process LocalBroadcastManager, and the ordinary Context broadcast system, both bound to the
 * application context from SpiDepsApi. Every public method catches any Throwable and passes it to
 * handleException, so how a failure behaves depends on the build's debuggable flag. The context,
 * the flag and the local manager are all created lazily on first use, so SpiDepsApi must be able
 * to answer before the first call. The system-side methods also log the receiver and each action
 * under the tag "KfUtils", and the extensions at the end offer chainable forms that do nothing for
 * a null receiver.
 */
package com.didi.sdk.foundation.tools

import android.content.BroadcastReceiver
import com.didi.sdk.foundation.logger.SpiDepsApi
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlin.jvm.JvmStatic

object BroadcastUtil {

    /**
     * Created on the first call that needs it and reused after that; if SpiDepsApi fails here, the
     * error is raised inside the caller's try block and goes through handleException.
     */
    private val appContext: Context by lazy { SpiDepsApi.getAppContext() }

    /**
     * Read once, and from then on it fixes whether handleException rethrows or swallows for the
     * whole process.
     */
    private val isDebuggable: Boolean by lazy { SpiDepsApi.isDebuggable() }

    /**
     * The first access also forces appContext, because the manager is bound to it.
     */
    private val local by lazy { LocalBroadcastManager.getInstance(appContext) }

    private fun handleException(e: Throwable) {
        // When debuggable, the original exception reaches the caller of the public method.
        // Otherwise the stack trace is printed and control returns, so the public method goes on
        // to return its fallback value.
        if (isDebuggable) {
            // DEBUG版本crash，立即发现问题
            throw e
        }
        e.printStackTrace()
    }

    /*********************************** ============================================= **********************************/
    /*********************************** =========== Local Broadcast Utilities ======= **********************************/
    /*********************************** ============================================= **********************************/

    /**
     * 在应用进程侧注册一个本地广播接收器
     */
    @JvmStatic
    fun registerLocal(receiver: BroadcastReceiver, filter: IntentFilter) {
        try {
            local.registerReceiver(receiver, filter)
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * 在应用进程侧注册一个本地广播接收器
     */
    @JvmStatic
    fun registerLocal(receiver: BroadcastReceiver, vararg actions: String) {
        try {
            local.registerReceiver(receiver, IntentFilter().apply {
                // With no actions the filter is empty, and an IntentFilter with no actions matches
                // no intent, so the receiver is registered but never called.
                actions.forEach { addAction(it) }
            })
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * 在应用进程侧注册一个本地广播接收器
     */
    @JvmStatic
    fun registerLocal(receiver: BroadcastReceiver, actions: Iterable<String>) {
        try {
            local.registerReceiver(receiver, IntentFilter().apply {
                // An empty Iterable leaves the filter with no actions, which is the same outcome
                // as the empty vararg case.
                actions.forEach { addAction(it) }
            })
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * 解注册一个本地广播接收器
     */
    @JvmStatic
    fun unregisterLocal(receiver: BroadcastReceiver) {
        try {
            local.unregisterReceiver(receiver)
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * 发送一个本地广播
     */
    @JvmStatic
    fun sendLocalBroadcast(intent: Intent, sync: Boolean = false): Any {
        // The result's type depends on the path. With sync true it is Unit, because
        // sendBroadcastSync returns nothing. With sync false it is the Boolean from sendBroadcast,
        // which is true when at least one receiver matched. A failure that is swallowed also gives
        // Unit, so callers must check the type.
        return try {
            if (sync) {
                // Delivers to the matching receivers on the calling thread before returning. The
                // async branch queues delivery for the main thread instead.
                local.sendBroadcastSync(intent)
            } else {
                local.sendBroadcast(intent)
            }
        } catch (e: Throwable) {
            handleException(e)
            Unit
        }
    }

    /**
     * 发送一个本地广播
     */
    @JvmStatic
    fun sendLocalBroadcast(action: String,
                           addParamFun: ((Intent) -> Intent)? = null,
                           sync: Boolean = false): Any {
        try {
            // Unlike the Intent overload, this returns the built Intent itself (apply yields its
            // receiver), not the send result. It gives Unit only when an exception is swallowed.
            return Intent(action).apply {
                // 由 addParamFun 向 intent 填充参数，其返回值不使用
                addParamFun?.invoke(this)
                if (sync) {
                    local.sendBroadcastSync(this)
                } else {
                    local.sendBroadcast(this)
                }
            }
        } catch (e: Throwable) {
            handleException(e)
            return Unit
        }
    }

    /*********************************** ============================================= **********************************/
    /*********************************** =========== System Broadcast Utilities ====== **********************************/
    /*********************************** ============================================= **********************************/

    /**
     * 在应用进程侧注册一个系统广播接收器
     */
    @JvmStatic
    fun registerSystem(receiver: BroadcastReceiver, filter: IntentFilter): Any? {
        try {
            Log.i("KfUtils", "registerSystem filter >>>>>>  $receiver")
            filter.actionsIterator().forEach {
                Log.i("KfUtils", "registerSystem $it")
            }
            Log.i("KfUtils", "registerSystem filter <<<<<<")
            // Passes back what registerReceiver returns, which is a matching sticky Intent or
            // null. A swallowed failure gives Unit, so there are three possible outcomes for the
            // caller.
            return registerToApp(receiver, filter)
        } catch (e: Throwable) {
            handleException(e)
            return Unit
        }
    }

    /**
     * 在应用进程侧注册一个系统广播接收器
     */
    @JvmStatic
    fun registerSystem(receiver: BroadcastReceiver, vararg actions: String): Any? {
        try {
            Log.i("KfUtils", "registerSystem vararg >>>>>>  $receiver")
            actions.forEach {
                Log.i("KfUtils", "registerSystem $it")
            }
            Log.i("KfUtils", "registerSystem vararg <<<<<<")
            // The filter is built only after the actions are logged, and an empty vararg gives a
            // filter that matches nothing.
            val filter = IntentFilter().apply { actions.forEach { addAction(it) } }
            return registerToApp(receiver, filter)
        } catch (e: Throwable) {
            handleException(e)
            return Unit
        }
    }

    /**
     * 在应用进程侧注册一个系统广播接收器
     */
    @JvmStatic
    fun registerSystem(receiver: BroadcastReceiver, actions: Iterable<String>): Any? {
        try {
            Log.i("KfUtils", "registerSystem actions >>>>>> $receiver")
            actions.forEach {
                Log.i("KfUtils", "registerSystem $it")
            }
            Log.i("KfUtils", "registerSystem actions <<<<<<")
            // The actions are iterated twice, once to log and once to fill the filter, so a
            // single-pass Iterable would leave the filter empty.
            val filter = IntentFilter().apply { actions.forEach { addAction(it) } }
            return registerToApp(receiver, filter)
        } catch (e: Throwable) {
            handleException(e)
            return Unit
        }
    }

    // From API 33 on a receiver must say whether other apps may reach it; system broadcasts do.
    private fun registerToApp(receiver: BroadcastReceiver, filter: IntentFilter): Any? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) appContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        else appContext.registerReceiver(receiver, filter)

    /**
     * 解注册一个系统广播接收器
     */
    @JvmStatic
    fun unregisterSystem(receiver: BroadcastReceiver) {
        try {
            Log.i("KfUtils", "unregisterSystem $receiver")
            // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered. That exception crashes debuggable builds and is only printed
            // otherwise.
            appContext.unregisterReceiver(receiver)
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * 发送一个全局广播
     */
    @JvmStatic
    fun sendSystemBroadcast(intent: Intent) {
        try {
            Log.i("KfUtils", "sendSystemBroadcast ${intent.action}")
            // Returns as soon as the broadcast is queued. Receivers run later, and nothing about
            // them is reported back here.
            appContext.sendBroadcast(intent)
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /**
     * 发送一个全局广播
     */
    @JvmStatic
    fun sendSystemBroadcast(action: String, addParamFun: ((Intent) -> Intent)? = null) {
        try {
            Log.i("KfUtils", "sendSystemBroadcast $action")
            appContext.sendBroadcast(Intent(action).apply {
                // Only the changes addParamFun makes to the passed Intent take effect, because its
                // return value is discarded.
                addParamFun?.invoke(this)
            })
        } catch (e: Throwable) {
            handleException(e)
        }
    }

    /*********************************** ============================================= **********************************/
    /*********************************** ================== Extensions =============== **********************************/
    /*********************************** ============================================= **********************************/

    /**
     * 提供调用链式格式，注册一个广播接收器
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun BroadcastReceiver?.registerToLocal(filter: IntentFilter) = this?.let { registerLocal(it, filter) }

    /**
     * 提供调用链式格式，注册一个广播接收器
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun BroadcastReceiver?.registerToLocal(actions: Iterable<String>) = this?.let { registerLocal(it, actions) }

    /**
     * 提供调用链式格式，解注册一个广播接收器
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun BroadcastReceiver?.unregisterFromLocal() = this?.let { unregisterLocal(it) }


    /**
     * 提供调用链式格式，注册一个广播接收器
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun BroadcastReceiver?.registerToSystem(filter: IntentFilter) = this?.let { registerSystem(it, filter) }

    /**
     * 提供调用链式格式，注册一个广播接收器
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun BroadcastReceiver?.registerToSystem(actions: Iterable<String>) = this?.let { registerSystem(it, actions) }

    /**
     * 提供调用链式格式，解注册一个广播接收器
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun BroadcastReceiver?.unregisterFromSystem() = this?.let { unregisterSystem(it) }
}
