/*
 * The launcher screen. It sets its layout and checks the signature against the build flavor. It
 * then asks HomeBanner to prepare the popup banner over this activity and refreshes the serving
 * order.
 */
package com.peltelin.driver.home.main

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.api.serving.OrderServingService
import com.didi.sdk.business.view.BaseRawActivity
import com.peltelin.driver.BuildConfig
import com.peltelin.driver.R
import com.peltelin.driver.home.banner.HomeBanner
import com.peltelin.driver.util.SignChecker

/** The launcher: holds the home screen (HomeView), over which the home popup banner shows. */
class MainActivity : BaseRawActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        titleBarEnabled = false
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        SignChecker(this, BuildConfig.FLAVOR).checkValid(this)
        // The callbacks do nothing; HomeBanner gets this activity's context and fragment manager
        // to show its popup.
        HomeBanner.prepareShow(object : HomeBanner.Callback {
            override fun onSucceed() {}
            override fun onDismiss() {}
            override fun onFail() {}
            override val context: Context get() = this@MainActivity
            override val fragmentManager: FragmentManager? get() = supportFragmentManager
        })
        OrderServingService.getInstance().refreshOrder()
    }

    override fun onDestroy() {
        // Called before super.onDestroy, so a banner show still pending for this activity is
        // cancelled.
        HomeBanner.cancelShow()
        super.onDestroy()
    }
}
