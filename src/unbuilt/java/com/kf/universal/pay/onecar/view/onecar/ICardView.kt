/*
 * Declares a contract for a card view that is refreshed from a GoodsInfo and reports each click to
 * a CardListener as a goods id plus 0 or 1.
 */
package com.kf.universal.pay.onecar.view.onecar

import com.kf.universal.pay.sdk.method.model.GoodsInfo

interface ICardView {
    /**
     * 更新UI
     */
    fun update(info: GoodsInfo?)

    /**
     * 添加监听
     */
    fun addListener(listener: CardListener)

    /**
     * 卡片监听
     */
    interface CardListener {
        /**
         * 0:取消选中
         * 1:选中
         */
        fun onClick(goodsId: String?, selected: Int)
    }
}
