/*
 * Routes the SDK's internal log calls through one fixed tag, either to a host-supplied delegate or
 * to android.util.Log. The delegate is a single shared mutable field read on every call, so
 * setting it switches all later logging at once.
 */
package com.lorretro.libdynamic.log

import android.util.Log

object DynamicLogger {
    private const val TAG = "[跨端SDK] -> "

    // When set, receives all log calls instead of android.util.Log
    var logDelegate: LogDelegate? = null

    /**
     * Each method receives the object's fixed tag, plus the caller's message and optional
     * throwable.
     */
    interface LogDelegate {
        fun logInfo(tag: String?, msg: String? = null, tr: Throwable? = null)

        fun logDebug(tag: String?, msg: String? = null, tr: Throwable? = null)

        fun logWarn(tag: String?, msg: String? = null, tr: Throwable? = null)

        fun logError(tag: String?, msg: String? = null, tr: Throwable? = null)
    }

    /**
     * Prepends the tag and one space, e.g. "x" becomes the tag followed by " x".
     */
    internal fun String.formatAsBDLog(): String {
        return TAG + " " + this
    }

    internal fun logInfo(msg: String, e: Throwable? = null) {
        // Delegate calls return Unit, never null, so the Elvis fallback to Log runs only when no
        // delegate is set.
        logDelegate?.logInfo(TAG, msg, e) ?: Log.i(TAG, msg, e)
    }

    internal fun logDebug(msg: String, e: Throwable? = null) {
        logDelegate?.logDebug(TAG, msg, e) ?: Log.d(TAG, msg, e)
    }

    internal fun logWarn(msg: String, e: Throwable? = null) {
        logDelegate?.logWarn(TAG, msg, e) ?: Log.w(TAG, msg, e)
    }

    internal fun logError(msg: String, e: Throwable? = null) {
        logDelegate?.logError(TAG, msg, e) ?: Log.e(TAG, msg, e)
    }
}
