/*
 * Source-only annotation that tags fields, functions and parameters carrying a bubble type, with
 * the companion defining the integer type codes 1 and 2.
 */
package com.didi.sdk.foundation.map.widgets

/**
 * 气泡类型
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class BubbleType() {
    companion object {
        /**
         * 无意义类型
         */
        const val BUBBLE_TYPE_NO_STOP = 1

        /**
         * 等待乘客气泡类型
         */
        const val BUBBLE_TYPE_WAIT_PASSENGER = 2


    }
}
