/*
 * Debug switch for showing view tags, read and written through SpHelper on every access.
 */
package com.didi.casper.core

import com.didi.casper.core.util.SpHelper

var showViewTag: Boolean
        get() = SpHelper.getInstance().getBoolean("ca_debug_show_view_tag", false)
        set(value) {
            SpHelper.getInstance().setBoolean("ca_debug_show_view_tag", value)
        }
