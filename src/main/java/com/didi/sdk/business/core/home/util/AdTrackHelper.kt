/*
 * Sends fire-and-forget ad tracking GET requests for a list of URLs. doSendReq skips empty entries
 * and hands each remaining URL to doSendAdReq, which builds the request on an IO thread with
 * caching and retry turned off. isAddTimeParam decides per URL whether a server-time "st"
 * parameter is added.
 */
package com.didi.sdk.business.core.home.util

import android.net.Uri
import android.text.TextUtils
import com.didi.sdk.foundation.net.NetEngine
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.tools.utils.ServerTimeUtils
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.utils.ThreadUtils

object AdTrackHelper {

    private const val RESOURCE_HOST = "adtrack.example"
    private fun doSendAdReq(reqUrl: String) {
        ThreadUtils.executeOnIo {
            val builder = NetRequest.Builder()
            if (isAddTimeParam(reqUrl)) {
                builder.addParam("st", ServerTimeUtils.now())
            }
            val request = builder.url(reqUrl)
                .method(NetRequestType.GET)
                .needCache(false)
                .needRetry(false)
                .build()
            // The callback is null, so the response and any failure are not observed here.
            NetEngine.getInstance().execute(request, null)
        }
    }

    // 仅对广告追踪域名的请求附加时间参数
    private fun isAddTimeParam(reqUrl: String): Boolean {
        val uri = Uri.parse(reqUrl)
        if (uri != null) {
            val host: String? = uri.host
            return !TextUtils.isEmpty(host) && RESOURCE_HOST == host
        }
        return false
    }

    @JvmStatic
    fun doSendReq(tracks: ArrayList<String>?) {
        // A null or empty list sends nothing, and a URL listed twice is sent twice.
        if (tracks != null && tracks.size > 0) {
            for (resUrl in tracks) {
                if (StringUtils.isEmpty(resUrl)) {
                    continue
                }
                doSendAdReq(resUrl)
            }
        }
    }
}
