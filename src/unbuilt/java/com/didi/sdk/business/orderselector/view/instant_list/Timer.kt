/*
 * Countdown timer taking seconds, ticking every second, e.g. 30 becomes 30000 ms; reStart cancels
 * then starts again.
 */
package com.didi.sdk.business.orderselector.view.instant_list

import com.didi.sdk.tools.utils.TimerCount

class Timer(durationInSecond: Long, listener: CountDownListener?) :
    TimerCount(durationInSecond * 1000, 1000, listener) {

    // 重新开始计时
    fun reStart() {
        cancel()
        start()
    }
}
