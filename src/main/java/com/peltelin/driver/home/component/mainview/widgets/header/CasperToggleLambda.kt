/*
 * Looks up the toggle stored under one fixed key from the shared toggle service on every call; the
 * result may be null.
 */
package com.peltelin.driver.home.component.mainview.widgets.header

import com.didi.sdk.business.api.ToggleService

internal object CasperToggleLambda : () -> ToggleService.Toggle? {
    override fun invoke(): ToggleService.Toggle? = ToggleService.getInstance().getToggle("hh_driver_homepage_jingang_card_url")
}
