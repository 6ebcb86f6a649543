/*
 * Supplies a casper manager built from the held Context whenever the function object is invoked.
 */
package com.peltelin.driver.home.component.mainview.widgets.header

import android.content.Context

import com.didi.casper.core.CACasperManager

internal class CasperRenderManagerLambda(private val context: Context) : () -> CACasperManager {
    /**
     * Nothing is cached here: each invoke passes the same context to the external factory and
     * returns what it yields.
     */
    override fun invoke(): CACasperManager =
            com.lorretro.libdynamic.casper.render.ninetyfourxsngwsapb_2.ninetyfourudslslh.ninetyfourudslslh(context)
}
