/*
 * Formats a duration given in seconds as a localized minutes-and-seconds string, using the pattern
 * from an app string resource.
 */
package com.didi.sdk.foundation.map

import com.didi.sdk.business.api.ContextProviderService
import java.util.concurrent.TimeUnit

object TimeUtil {

    /**
     * 把秒转换成 "xx分x秒" 这样的格式
     */
    @JvmStatic
    fun changeTimeToStr(timeUnitSecond: Long): String {
        val timeSecond = if (timeUnitSecond < 0) 0L else timeUnitSecond
        val second = timeSecond % 60
        // toMinutes truncates, so 125 seconds gives minute 2 and second 5, while negative input
        // shows 0 and 0.
        val minute = TimeUnit.SECONDS.toMinutes(timeSecond)
        return ContextProviderService.getInstance().getAppContext().getString(R.string.common_txt_minute_second).format(
            minute,
            second
        )
    }

}
