package com.peltelin.driver.home.component.mainview.widgets.header

import com.didi.sdk.business.api.ToggleServiceProvider
import com.didi.sdk.business.api.ac

internal object CasperToggleLambda : () -> ToggleServiceProvider.Toggle? {
    /**
     * Looks up the toggle keyed "hh_driver_homepage_jingang_card_url"; the result is nullable, so
     * callers must handle a missing toggle.
     */
    override fun invoke(): ToggleServiceProvider.Toggle? = ac.ninetyfourudslslh().ninetyfourudslslh("hh_driver_homepage_jingang_card_url")
}
