/*
 * Checks that the installed APK's first signing certificate matches a fingerprint expected for the
 * build flavor, and asks the user to exit when it does not. checkValid looks up the flavor's
 * expected fingerprint, reads the package signature through the PackageManager call suited to the
 * API level, hashes it with SHA1 and formats it as colon-separated uppercase hex for a plain
 * string compare. An unknown flavor, a missing signature or a failed lookup counts as valid. On a
 * mismatch a dialog is shown whose listener is ExitClickListener.
 */
package com.peltelin.driver.util

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.DialogServiceProvider
import com.peltelin.driver.R
import java.security.MessageDigest
import java.util.Locale

class SignChecker(private val context: Context, private val flavor: String) {
    companion object {
        private const val TAG = "SignCheck -> "
        /**
         * Expected fingerprints keyed by flavor, in the same uppercase colon-separated form that
         * byte2HexFormatted produces; the 20 pairs match the length of a SHA1 digest.
         */
        private val flavorSignatureStrings = mapOf(
            "seven" to "6D:3E:40:17:B8:7D:15:89:59:99:C9:A7:EF:56:61:16:FC:B1:A4:28"
        )

        @RequiresApi(28)
        private fun getSignatures(context: Context): Array<Signature?>? {
            return context.packageManager
                .getPackageInfo(
                    context.packageName, PackageManager.GET_SIGNING_CERTIFICATES
                )?.signingInfo?.apkContentsSigners
        }

        @Suppress("DEPRECATION")
        private fun getSignaturesOld(context: Context): Array<Signature?>? {
            return context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                ?.signatures
        }

        /**
         * 获取签名的 SHA1 指纹
         */
        private fun getRawSignatureMd5Str(context: Context): String? {
            // Hashes with SHA1 through getSignValidMd5String, and this is the value checkValid
            // compares against.
            val signature = getRawSignature(context) ?: return null
            val bytes = signature.toByteArray() ?: return null
            return getSignValidMd5String(bytes)
        }

        /**
         * 获取签名的 MD5 指纹
         */
        private fun getRawSignatureSha1Str(context: Context): String? {
            val signature = getRawSignature(context) ?: return null
            val bytes = signature.toByteArray() ?: return null
            return getSignValidSha1String(bytes)
        }

        /**
         * 获取签名信息
         */
        private fun getRawSignature(context: Context): Signature? {
            try {
                // API 28 and later reads signingInfo, while older versions use the deprecated
                // GET_SIGNATURES; either way only the first signer is checked, and any exception
                // yields null.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    getSignatures(context)?.getOrNull(0)
                } else {
                    getSignaturesOld(context)?.getOrNull(0)
                }
            } catch (e: Throwable) { }
            return null
        }

        /**
         * 计算 SHA1 摘要，本地对比使用的是该值
         */
        private fun getSignValidMd5String(bytes: ByteArray): String? {
            return try {
                val md = MessageDigest.getInstance("SHA1")
                md.update(bytes)
                byte2HexFormatted(md.digest())
            } catch (e: Throwable) {
                null
            }
        }

        /**
         * 计算 MD5 摘要
         */
        private fun getSignValidSha1String(bytes: ByteArray): String? {
            return try {
                val md = MessageDigest.getInstance("MD5")
                md.update(bytes)
                byte2HexFormatted(md.digest())
            } catch (e: Throwable) {
                null
            }
        }

        private fun byte2HexFormatted(arr: ByteArray): String {
            val str = StringBuilder(arr.size * 2)
            arr.indices.forEach { i ->
                var h = Integer.toHexString(arr[i].toInt())
                val l = h.length
                if (l == 1) {
                    h = "0$h"
                }
                if (l > 2) {
                    h = h.substring(l - 2, l)
                }

                val string = h.uppercase(Locale.getDefault())
                str.append(string)
                // A colon goes only between pairs, so the bytes 0x0A and 0xFF become "0A:FF".
                if (i < arr.size - 1) {
                    str.append(':')
                }
            }
            return str.toString().trim()
        }
    }

    /**
     * 校验签名
     * @param context The {@link Context}
     *
     */
    fun checkValid(context: Context): Boolean {
        // Uses the context parameter rather than the constructor's; a flavor missing from the map
        // skips the check and reports valid.
        val flavorSign = flavorSignatureStrings[flavor]
        if (flavorSign.isNullOrEmpty()) {
            Log.e(TAG, "Failed to check.(flavorSign is null)")
            // 不需要处理
            return true
        }
        val apkSign = getRawSignatureMd5Str(context)
        if (apkSign.isNullOrEmpty()) {
            Log.e(TAG, "Failed to check.(apkSign is null)")
            // 不需要处理
            return true
        }
        Log.e(TAG, "check -> apkSign = $apkSign, flavorSign = $flavorSign")
        // Exact, case-sensitive compare of two strings built in the same format.
        if (apkSign != flavorSign) {
            // Returns false only when the dialog was actually shown; if showDialog returns null,
            // the check still reports valid.
            val isSuccess = showTipsDialog(context)
            return !isSuccess
        }
        return true
    }

    /**
     * 创建签名无效的提示对话框
     */
    private fun showTipsDialog(context: Context): Boolean {
        val dialogService = DialogService.getProvider()
        val dialogInfo = DialogServiceProvider.DialogInfo.Builder()
            .setMessage(context.resources.getString(R.string.invalidate_apk_sign_tips))
            .setOnClickListener(ExitClickListener)
            .build()
        // Success means showDialog returned a non-null result; the dialog's listener,
        // ExitClickListener, ends the process on click.
        return dialogService.showDialog(context, dialogInfo) != null
    }


}
