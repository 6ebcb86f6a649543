/*
 * Dialog click listener that, for any button or event, kills the current process and then also
 * calls System.exit(0).
 */
package com.peltelin.driver.util

import com.didi.sdk.business.api.DialogServiceProvider

/**
 * 点击后结束当前进程
 */
internal object ExitClickListener : DialogServiceProvider.OnClickListener {
    override fun onClick(which: Int, dialogEvent: Int, token: String?) {
        android.os.Process.killProcess(android.os.Process.myPid())
        System.exit(0)
    }
}
