/*
 * Holds the prefix string that order selector log lines use as their tag.
 */
package com.didi.sdk.business.orderselector.constants

object Constant {
    const val SELECTOR_LOG_TAG = "[new order selector] "
}
