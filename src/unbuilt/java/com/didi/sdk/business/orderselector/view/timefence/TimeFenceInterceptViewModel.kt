/*
 * Holds the time-fence intercept page's disable info and clears it when a rest countdown runs out.
 * setupWith reads the info from the fragment arguments and publishes it through pageInfo. If the
 * status is closed and the header end time is still ahead of server time, it starts a Timer whose
 * finish posts null to observers. Starting cancels any earlier timer first, and onCleared cancels
 * the running one.
 */
package com.didi.sdk.business.orderselector.view.timefence

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.didi.sdk.business.orderselector.constants.OpenStatus
import com.didi.sdk.business.orderselector.model.OrderSelectorDisableInfo
import com.didi.sdk.business.orderselector.time.ServerTimeManager
import com.didi.sdk.business.orderselector.view.instant_list.CountDownListener
import com.didi.sdk.business.orderselector.view.instant_list.Timer
import com.didi.sdk.tools.utils.TimerCount

class TimeFenceInterceptViewModel: ViewModel() {

    private val _pageInfo = MutableLiveData<OrderSelectorDisableInfo>()
    val pageInfo: LiveData<OrderSelectorDisableInfo> = _pageInfo

    private var _disallowTimer: TimerCount? = null
    /**
     * Ticks are ignored; only the finish matters.
     */
    private val _disallowTimeCountListener = object : CountDownListener() {
        override fun onTick(seconds: Long) {
            // ignore
        }

        override fun onFinish() {
            _pageInfo.postValue(null)
        }
    }

    fun setupWith(page: TimeFenceInterceptFragment) {
        // Returns without posting or timing when the arguments or the disallowInfo entry are
        // missing.
        val disallowInfo =
            page.arguments?.getParcelable<OrderSelectorDisableInfo>("disallowInfo")
                ?: return
        _pageInfo.postValue(disallowInfo)

        if (disallowInfo.openStatus == OpenStatus.CLOSED.code) {
            // 休息时长倒计时
            val headerInfo = disallowInfo.headerInfo?.takeIf { it.duration > 0L }
            if (headerInfo != null) {
                // 倒计时时长 = 结束时间 - 当前时间
                val countDownTime = headerInfo.duration - ServerTimeManager.serverTime
                if (countDownTime > 0L) {
                    startDisallowCountDown(countDownTime)
                }
            }
        }
    }

    override fun onCleared() {
        stopDisallowCountDown()
        super.onCleared()
    }

    private fun startDisallowCountDown(timeLeftInSeconds: Long) {
        // Cancel first so an earlier timer cannot also post null.
        stopDisallowCountDown()

        val timer = Timer(timeLeftInSeconds, _disallowTimeCountListener)

        timer.start()
        _disallowTimer = timer
    }

    private fun stopDisallowCountDown() = _disallowTimer?.cancel()
}
