/*
 * Exposes static helpers, callable from Java without going through the companion, that give this
 * storage module the host Application and logging through the ContextProviderService and
 * BusinessLogger singletons.
 */
package com.didi.sdk.foundation.storage

import android.app.Application
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.ContextProviderService

/**
 * 模块中可依赖的api的抽象
 */
class SpiDepsApi {

    companion object {
        /**
         * 获取当前的application
         */
        @JvmStatic
        fun getApp(): Application {
            return ContextProviderService.getInstance().application
        }

        /**
         * debug级别日志打印
         */
        @JvmStatic
        @JvmOverloads
        fun logDebug(msg: String?, throwable: Throwable? = null) {
            BusinessLogger.getInstance().debug(msg)
        }

        /**
         * warning级别日志打印
         */
        @JvmStatic
        @JvmOverloads
        fun logWarning(msg: String?, throwable: Throwable? = null) {
            // Because of @JvmOverloads, Java callers may omit the throwable, and it then reaches
            // warning as null.
            BusinessLogger.getInstance().warning(msg, throwable)
        }
    }
}
