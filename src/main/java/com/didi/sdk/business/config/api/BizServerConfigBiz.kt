/*
 * Requests config data from a caller-named server path, building and sending the request on a
 * worker thread and reporting the string response through an optional callback.
 */
package com.didi.sdk.business.config.api

import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.ThreadUtils
import com.didichuxing.foundation.rpc.annotation.ThreadType

class BizServerConfigBiz {
    companion object{

        private const val APP_TYPE_ANDROID = 1
        private const val APP_TYPE_IOS = 2
        private const val DEFAULT_CONFIG_VERSION = "0.1"
        /**
         * Responses arrive on a worker thread, so callers that touch the UI must switch threads
         * themselves.
         */
        private val  CALLBACK_THREAD_TYPE = ThreadType.WORKER

        /**
         * 请求配置服务器获取config数据
         */
        @JvmOverloads
        fun doGetConfig(apiName:String,callback: NetRequestCallback<String>? = null){

            // Returns at once; the request is built later on the worker, so the phone is read when
            // the task runs.
            ThreadUtils.Worker.execute {
                // Sends version 0.1, apptype and ostype both 1, and the current driver's phone.
                NetEngine.getInstance().execute(NetRequest.Builder()
                        .path(apiName)
                        .addParam("version",DEFAULT_CONFIG_VERSION)
                        .addParam("apptype", APP_TYPE_ANDROID)
                        .addParam("ostype",APP_TYPE_ANDROID)
                        .addParam("phone",DriverInfoService.getInstance().phone)
                        .threadType(CALLBACK_THREAD_TYPE)
                        .build(),callback)
            }
        }
    }
}
