/*
 * Abstract countdown listener whose subclasses must also accept a preparing-close flag.
 */
package com.didi.sdk.business.orderselector.view.instant_list

abstract class AutoRefreshCountDownListener(override var desc: String = "") :
    CountDownListener(desc) {

    // 更新准备关闭标志
    abstract fun updatePreparingCloseFlag(flag: Boolean)
}
