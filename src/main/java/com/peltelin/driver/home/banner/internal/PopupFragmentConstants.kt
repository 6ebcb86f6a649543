/*
 * Shared fragment tag value, visible only inside this module.
 */
package com.peltelin.driver.home.banner.internal

internal const val TAG_FRAGMENT = "PopupFragment"
