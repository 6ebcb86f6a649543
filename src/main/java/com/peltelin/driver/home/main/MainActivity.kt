package com.peltelin.driver.home.main

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.view.BaseRawActivity
import com.peltelin.driver.R
import com.peltelin.driver.home.banner.HomeBanner

/** The launcher: holds the home screen (HomeView), over which the home popup banner shows. */
class MainActivity : BaseRawActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        titleBarEnabled = false
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        HomeBanner.prepareShow(object : HomeBanner.Callback {
            override fun onSucceed() {}
            override fun onDismiss() {}
            override fun onFail() {}
            override val context: Context get() = this@MainActivity
            override val fragmentManager: FragmentManager? get() = supportFragmentManager
        })
    }

    override fun onDestroy() {
        HomeBanner.cancelShow()
        super.onDestroy()
    }
}
