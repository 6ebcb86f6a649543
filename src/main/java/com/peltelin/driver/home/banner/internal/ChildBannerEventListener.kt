/*
 * Callback a child banner fragment uses to close its own banner or all of them.
 */
package com.peltelin.driver.home.banner.internal

import com.peltelin.driver.home.banner.model.PopupBannerItem

internal interface ChildBannerEventListener {
    /**
     * 关闭当前
     */
    fun onClose(data: PopupBannerItem.Data)

    /**
     * 关闭全部
     */
    fun closeAll()
}
