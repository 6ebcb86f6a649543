/*
 * Contract for applying a grey style to an Application; implementations decide how.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Application

interface GreyStyleStrategy {
    fun apply(app: Application)
}
