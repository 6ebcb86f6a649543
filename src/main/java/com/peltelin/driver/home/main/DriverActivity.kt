package com.peltelin.driver.home.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.didi.sdk.business.core.home.component.widgets.sidebar.SideBarFragment
import com.peltelin.driver.R

/** The personal centre: the side bar as a screen of its own. */
class DriverActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver)
        // On recreation the fragment manager restores the side bar itself; adding it again would
        // show two.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.driver_container, SideBarFragment.newInstance()).commit()
        }
    }
}
