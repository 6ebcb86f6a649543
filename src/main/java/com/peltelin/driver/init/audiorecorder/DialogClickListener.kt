/*
 * Turns dialog button clicks into two optional Runnables, picking one by button type.
 */
package com.peltelin.driver.init.audiorecorder

import com.didi.sdk.business.api.DialogServiceProvider

/**
 * 弹窗点击事件Listener，buttonType 为 1 时执行确认回调，否则执行取消回调
 *
 */
internal class DialogClickListener(
    private val onConfirm: Runnable?,
    private val onCancel: Runnable?
) : DialogServiceProvider.OnClickListener {

    override fun onClick(buttonType: Int, schemeType: Int, key: String?) {
        // A buttonType of 1 runs onConfirm. Any other value, such as 2, runs onCancel. A null
        // Runnable does nothing.
        if (buttonType == 1) {
            onConfirm?.run()
        } else {
            onCancel?.run()
        }
    }

}
