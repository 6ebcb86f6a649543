/*
 * Wraps a DialogFragment as the recorder's business dialog so the recorder service can close it.
 */
package com.peltelin.driver.init.audiorecorder

import androidx.fragment.app.DialogFragment

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

/**
 * 持有实际 DialogFragment 的业务弹窗对象，关闭时调用 dismissAllowingStateLoss。
 */
internal class DialogFragmentBizDialog(private val fragment: DialogFragment) :
    AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog {

    override fun dismiss() {
        // The state-loss variant avoids the exception thrown when a dismissal is committed after
        // the host saved its state.
        fragment.dismissAllowingStateLoss()
    }

}
