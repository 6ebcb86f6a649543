package com.didi.payment.sign.sdk.open.callback

interface SignResultListener {

    /**
     * 签约结果
     *
     * @params isSuccess 是否成功
     */
    fun onSignResult(isSuccess: Boolean, channelId: Int)
}
