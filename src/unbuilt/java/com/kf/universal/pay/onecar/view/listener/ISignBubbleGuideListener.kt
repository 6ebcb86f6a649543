package com.kf.universal.pay.onecar.view.listener

import com.kf.universal.pay.sdk.method.model.SignGuideModel

// 签约气泡引导展示控制器
interface ISignBubbleGuideListener {

    // 检查展示引导气泡
    fun checkShowGuideBubble(model: SignGuideModel)

    // 隐藏引导气泡
    fun hideGuideBubble()
}
