/*
 * Bundle key that both popup fragments use to store and read back their data argument.
 */
package com.didi.sdk.business.core.home.component.widgets

internal const val KEY_DATA = "key_data"
