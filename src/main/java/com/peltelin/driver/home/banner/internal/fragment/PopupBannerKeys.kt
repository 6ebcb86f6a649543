/*
 * Argument key under which a fragment's banner data is stored.
 */
package com.peltelin.driver.home.banner.internal.fragment

internal const val KEY_DATA = "key_data"
