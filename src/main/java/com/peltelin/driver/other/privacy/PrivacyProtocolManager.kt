/*
 * Turns a wrapped link into an outside ACTION_VIEW launch: the string overload parses the text and
 * passes it to the Uri overload, which checks the scheme, reads and parses the target, and starts
 * it in a new task. Each failed step returns false instead of throwing, and the lazily made
 * handler keeps no state.
 */
package com.peltelin.driver.other.privacy

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.didi.sdk.business.api.BusinessLogger

object PrivacyProtocolManager {
    const val TAG = "PrivacyProtocolManager -> "

    fun log(msg: String) {
        BusinessLogger.getInstance()
            .log(TAG + msg)
    }

    val webHandler: WebHandler by lazy { WebHandler() }

    class WebHandler {
        /**
         * url 的 scheme 为 `openbrowse`，跳转地址放在 `uri` 参数中
         *
         * @return true 如果 url 符合解析条件并已打开跳转地址
         */
        fun handleUrlLoading(context: Context, url: String?): Boolean {
            // Null or unparsable input becomes null, which the Uri overload rejects.
            val uri = url?.let {
                runCatching { Uri.parse(url) }.getOrNull()
            }
            return handleUrlLoading(context, uri)
        }

        fun handleUrlLoading(context: Context, uri: Uri?): Boolean {
            if (uri == null || uri.scheme != "openbrowse") {
                return false
            }

            // A missing or blank target returns false; for example, ?uri=%20 decodes to a single
            // space.
            val jumpUrl = uri.getQueryParameter("uri").takeUnless {
                it.isNullOrBlank()
            } ?: return false
            log("handleUrlLoading url = $uri, jumpUrl = $jumpUrl")
            val jumpUri = runCatching {
                Uri.parse(jumpUrl)
            }.getOrNull() ?: return false
            val intent = Intent(Intent.ACTION_VIEW)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(jumpUri)
            // No app to view the address gives false instead of a crash.
            return runCatching { context.startActivity(intent) }.isSuccess
        }
    }

}
