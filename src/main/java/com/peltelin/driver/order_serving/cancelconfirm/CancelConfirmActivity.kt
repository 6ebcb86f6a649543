/*
 * Shows a full-screen cancel-confirmation page that hosts one CancelConfirmFragment. actionStart
 * puts the order id and reassign info into the intent extras. onCreate turns off the title bar and
 * swipe-back, hands those extras to the fragment as its arguments, and registers the activity with
 * ErrorReporter. Pressing back just finishes the activity.
 */
package com.peltelin.driver.order_serving.cancelconfirm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.didi.sdk.business.api.ErrorReporter
import com.didi.sdk.business.view.BaseRawActivity
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.passengerinfo.model.PreCancelInfoResponse

class CancelConfirmActivity : BaseRawActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleBarConfig = BaseRawActivity.Config.Builder()
                .setEnable(false)
                .build()
        swipeBackEnabled = false
        titleBarEnabled = false
        setContentView(R.layout.activity_order_cancel_confirm)
        // Passing intent.extras as the arguments is how params_oid and params_data set in
        // actionStart reach the fragment.
        addFragment(this, R.id.activity_order_cancel_confirm, CancelConfirmFragment().apply {
            arguments = intent.extras
        })
        ErrorReporter.getInstance().register(this)
    }

    companion object {
        @JvmStatic
        fun actionStart(context: Context?, orderId: String, mvpInfo: PreCancelInfoResponse.CancelInfo.ReassignInfo) {
            // Falls back to the top activity when the caller passes no context.
            val contextStart = (context ?: BaseRawActivity.getTopActivity()) as Context
            val cancelConfirmIntent = Intent(contextStart, CancelConfirmActivity::class.java).apply {
                putExtra("params_oid", orderId)
                putExtra("params_data", mvpInfo)
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity, such as the application.
                if (contextStart !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            contextStart.startActivity(cancelConfirmIntent)
        }
    }

    override fun onBackPressed() {
        finish()
    }

    fun addFragment(activity: FragmentActivity, resourceId: Int, fragment: Fragment) {
        val fragmentManager = activity.supportFragmentManager
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        // The fragment is tagged with its simple class name, so it can be found later by that tag.
        transaction.add(resourceId, fragment, fragment.javaClass.simpleName)
        transaction.commit()
    }

    override fun isServing(): Boolean {
        return true
    }
}
