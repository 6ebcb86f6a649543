/*
 * Source-retained annotation that marks fields, functions or parameters holding a bubble priority,
 * and its companion defines the integer priority constants 2 and 3.
 */
package com.didi.sdk.foundation.map.widgets

/**
 * 气泡优先级
 */
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class BubblePriority {
    companion object {
        /**
         * 无意义优先级
         */
        const val BUBBLE_PRIORITY_NO_STOP = 2

        /**
         * 等待乘客气泡优先级
         */
        const val BUBBLE_PRIORITY_WAIT_PASSENGER = 3


    }
}
