package com.peltelin.driver.home.banner.internal

/**
 * Tag naming the popup fragment.
 */
private const val TAG_FRAGMENT = "PopupFragment"
