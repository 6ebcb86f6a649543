/*
 * Filters repeated clicks with one shared timestamp of the last accepted click. Both overloads
 * read and update it, and a call soon after an accepted click reports a fast click without moving
 * the timestamp.
 */
package com.didi.sdk.tools.utils

class DoubleClickUtil {
    companion object {
        private var sLastClickTime: Long = 0
        private const val DEFAULT_TIME_LENGTH = 1000

        /**
         * 判断是否快速点击 <br></br>
         * 检测连点（2次）的时间间隔根据使用场景进行设置
         */
        @JvmStatic
        fun isFastDoubleClick(): Boolean {
            return isFastDoubleClick(DEFAULT_TIME_LENGTH)
        }

        /**
         * 判断是否快速点击 <br></br>
         *
         * @param timeLength 点击的时间间隔
         *
         * @return true为快速点击，否则为false
         */
        @JvmStatic
        fun isFastDoubleClick(timeLength: Int): Boolean {
            val currentTime = System.currentTimeMillis()
            val timeD = currentTime - sLastClickTime
            // E.g. last 5000, now 5400, length 1000 gives true. A gap of 0 or less counts as a new
            // click.
            return if (timeD in 1 until timeLength) {
                true
            } else {
                sLastClickTime = currentTime
                false
            }
        }
    }
}
