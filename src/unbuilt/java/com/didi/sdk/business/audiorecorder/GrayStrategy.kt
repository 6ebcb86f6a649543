/*
 * Returns true, and logs the calling class and function as cancelled, when BusinessService reports
 * the new recorder enabled, so old-recorder code can return early.
 */
package com.didi.sdk.business.audiorecorder

import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.BusinessService

/**
 * 新录音开启时返回true并记录日志，老录音逻辑应取消执行
 */
class GrayStrategy {
    companion object {
        @JvmStatic
        fun isNewRecordEnable(clzName: String, funName: String, throwException: Boolean = true): Boolean {
            if (BusinessService.getInstance().isNewRecordEnable) {
                BusinessLogger.getInstance().log("[AudioRecorder-Old]", "$clzName $funName cancel(NewRecordEnable)")
                return true
            }
            return false
        }
    }
}
