package com.didi.sdk.foundation.push

import java.net.URLEncoder

/** The params of a push api request, as a URL-encoded query. */
object PushRequestParams {

    @JvmStatic
    fun encode(params: Map<String, Any?>): String = params.entries.joinToString("&") {
        // A null value is sent empty, as "key=". URLEncoder turns spaces into '+'.
        URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value?.toString() ?: "", "UTF-8")
    }
}
