/*
 * Declares a contract for a component that reports a selected detail string, accepts a scene type,
 * and tells a FinPayListener about success with prepay info, about failure, or that it is loading.
 */
package com.kf.universal.pay.onecar.view.onecar

import com.fin.pay.pay.model.FinPayPrepayInfo

interface FinPayDelegate {
    fun getSelectedDetail(): String
    fun addFinPayListener(listener: FinPayListener)
    fun addSceneType(type: Int)

    /**
     * 到店付选择结果回调
     */
    interface FinPayListener {
        /**
         * 选择到店付
         */
        fun onSuccess(finPayPrepayInfo: FinPayPrepayInfo?)

        /**
         * 未选择到店付
         */
        fun onFail()

        /**
         * 到店付加载中
         */
        fun onLoading()
    }
}
