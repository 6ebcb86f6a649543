/*
 * Sign channel that starts the Hebe free-password flow and checks the outcome by polling on the
 * next resume. sign sets needPoll before launching, so onActivityResume polls once per sign call,
 * and a Hebe success also completes directly.
 */
package com.didi.payment.sign.sdk.sign.monthpay

import android.app.Activity
import android.content.Context
import com.didi.payment.sign.sdk.open.callback.SignCallback
import com.didi.payment.sign.sdk.open.param.SignParam
import com.didi.payment.sign.sdk.sign.BasePayImpl
import com.didi.payment.sign.sdk.sign.ISignChannel
import com.xiaojukeji.finance.hebe.Hebe
import com.xiaojukeji.finance.hebe.IHebeCallBack

class MonthPayImpl(context: Context?) : BasePayImpl(context), ISignChannel {

    private var needPoll = false

    override fun onActivityResult(resultCode: Int) {
        //ignore
    }

    override fun isInstalled(): Boolean {
        return true
    }

    init {
        signTimeout = 408
    }

    override fun sign(param: SignParam, callback: SignCallback) {
        signCallback = callback
        needPoll = true
        // A null or non-Activity context makes this cast throw.
        Hebe.getInstance().openFreePwd(context as Activity, object : IHebeCallBack.FreePwdCallBack {
            override fun onSuccess() {
                onSignComplete()
            }
            override fun onFail() {
            }
            override fun onCancel() {
            }
        })
    }

    override fun onActivityResume() {
        if (needPoll) {
            // Cleared before polling so later resumes do not start another poll.
            needPoll = false
            doPoll()
        }
    }

}
