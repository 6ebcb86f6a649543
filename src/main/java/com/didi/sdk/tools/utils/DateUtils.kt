package com.didi.sdk.tools.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateUtils {
    companion object {
        /** A time in milliseconds, written by the pattern (e.g. "MM月dd日 HH:mm"). */
        @JvmStatic
        fun formatTime(timeMillis: Long, pattern: String): String =
            SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))
    }
}
