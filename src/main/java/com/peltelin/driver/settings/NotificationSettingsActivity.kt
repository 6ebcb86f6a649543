/*
 * Shows whether the app may post notifications and lets the user ask for access. onCreate sets up
 * the title bar and sends taps on the title view to onClick. onStart checks the permission again
 * each time the screen becomes visible, and refreshView updates both labels. actionStart opens the
 * screen from any context.
 */
package com.peltelin.driver.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.NotificationService
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.foundation.tools.NotificationUtils
import com.peltelin.driver.R

class NotificationSettingsActivity : BaseRawActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.titleBarConfig = BaseRawActivity.Config.Builder().setShowTitle(true).build()
        setContentView(R.layout.activity_notification_settings)
        titleBar.setTitleHasBack(getString(R.string.notification_msg)) {
            finish()
        }
        // The title view is the only view wired to onClick, so onClick ignores its view argument.
        findViewById<View>(R.id.titleView).setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Checking here rather than in onCreate updates the labels when the user comes back from
        // the system settings.
        refreshView(NotificationUtils.isNotificationEnabled())
    }

    private fun refreshView(isAllow: Boolean) {
        if (isAllow) {
            findViewById<TextView>(R.id.statusView).setText(R.string.opened_already)
            findViewById<TextView>(R.id.descView).setText(R.string.notification_allow_tips)
        } else {
            findViewById<TextView>(R.id.statusView).setText(R.string.closed_already)
            findViewById<TextView>(R.id.descView).setText(R.string.notification_disallow_tips)
        }
    }


    override fun onClick(v: View?) {
        // Once access is granted, show a notification to confirm it works
        NotificationUtils.requestAccess(this) {
            NotificationService.getInstance().show(this, getString(R.string.notification_msg))
        }
    }

    companion object {

        @JvmStatic
        fun actionStart(context: Context?) {
            // A null context falls back to the application context.
            val newContext = context ?: ContextProviderService.getInstance().getAppContext()
            val intent = Intent(newContext, NotificationSettingsActivity::class.java)
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context.
            if (newContext !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            newContext.startActivity(intent)
        }
    }
}
