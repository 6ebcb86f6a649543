/*
 * Null-safe TextView helpers that write text only from non-blank strings; on null or blank input
 * they hide the view or use a fallback, and a null receiver returns early.
 */
package com.kf.universal.pay.onecar.util

import android.view.View
import android.widget.TextView

/**
 * 字符串非空且非空白时才设置text，并返回true；否则返回false。
 */
fun TextView?.setNotNullOrBlank(str: CharSequence?): Boolean {
    if (this == null) return false
    if (str.isNullOrBlank()) return false
    text = str
    return true
}

/**
 * #字符串为空，则[TextView]隐藏;
 * #字符串不为空，则[TextView]显示。
 *
 * 添加lambda参数，用来给特例，设置[TextView]的text；lambda返回true时表示已自行设置了text。
 */
fun TextView?.notNullOrBlankToVisible(
    str: CharSequence?,
    predicate: ((tv: TextView, str: CharSequence) -> Boolean)? = null
): Boolean {
    if (this == null) return false
    if (str.isNullOrBlank()) {
        visibility = View.GONE
        return false
    }
    // A missing predicate counts as false, so the plain str is then written as text.
    val responseBoolean = predicate?.invoke(this, str) ?: false
    if (responseBoolean.not()) {
        text = str
    }
    visibility = View.VISIBLE
    return true
}

/**
 * 没有内容的时候，这里给了默认值。
 */
fun TextView?.setTextOrDefault(str: CharSequence?, def: CharSequence) {
    if (this == null) return
    text = if (str.isNullOrBlank()) def else str
}

/**
 * 与 [notNullOrBlankToVisible] 类似，但字符串为空时[TextView]设为INVISIBLE。
 */
fun TextView?.visibleOrInvisible(str: CharSequence?) {
    if (this == null) return
    if (str.isNullOrBlank()) {
        // INVISIBLE keeps the view's layout space, unlike GONE; the old text stays unchanged.
        visibility = View.INVISIBLE
        return
    }
    text = str
    visibility = View.VISIBLE
}
