package com.didi.sdk.business.core.home

import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.home.api.HomeFragmentProvider
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.peltelin.driver.R
import com.peltelin.driver.home.component.mainview.HomeV1Fragment

/** The V2 home page: the home list with the control panel (online/offline) and the bottom buttons. */
class HHHomeFragment : HomeV1Fragment() {

    /**
     * This is the only override, so the V1 page's behavior runs on the V2 layout.
     */
    override val layoutId = R.layout.hh_home_fragment_home_v2

    /**
     * Registered as the HomeFragmentProvider; every call returns a new fragment.
     */
    @ServiceProvider(HomeFragmentProvider::class)
    class Provider : HomeFragmentProvider {
        override fun getFragment(): Fragment = HHHomeFragment()
    }
}
