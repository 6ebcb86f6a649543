/*
 * View model that fetches marketing content and sign-result dialog data from the same endpoint,
 * told apart by the event value it writes into the caller's map. Each request mutates the given
 * map, sends it, parses the String reply with Gson, and calls back only when errNo is 0. Network
 * failures, parse errors and a nonzero errNo all end silently, so callers get no callback in those
 * cases.
 */
package com.didi.payment.sign.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.didi.payment.sign.server.SignMarketingService
import com.didi.payment.sign.server.bean.SignMarketingResponse
import com.didi.payment.sign.server.bean.SignSucDialogResponse
import com.didi.payment.sign.utils.LogUtil
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.RpcServiceFactory
import com.google.gson.Gson
import java.io.IOException

class SignMarketingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built on first use from the application context, pointing at the payment host.
     */
    private val mService: SignMarketingService by lazy {
        RpcServiceFactory(getApplication<Application>()).create(SignMarketingService::class.java,
            "https://common.payment.example")
    }

    private val mGson: Gson by lazy {
        Gson()
    }

    fun requestSignMarketingInfo(requestParams: HashMap<String, Any?>?, callback: (SignMarketingResponse)->Unit ) {
        // A null map skips the request entirely, and the callback never fires.
        requestParams?.let {
            // Written into the caller's own map, overwriting any existing event or location keys.
            it["event"] = "show_content"
            it["location"] = "payment"
            mService.getSignMarketingData(requestParams, object : RpcService.Callback<String> {
                override fun onSuccess(o: String?) {
                    parseResponse(o)
                }

                override fun onFailure(e: IOException?) {
                }

                private fun parseResponse(s: String?) {
                    try {
                        // fromJson yields null for a null reply, which the let below skips, while
                        // malformed JSON throws into the catch.
                        val signMarketingResponse = mGson.fromJson(s, SignMarketingResponse::class.java)
                        signMarketingResponse?.let {
                            if(it.errNo == 0){
                                callback(it)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            })
        }
    }

    fun requestSignSuccessDialog(requestParams: HashMap<String, Any?>?, callback: (SignSucDialogResponse)->Unit) {
        requestParams?.let {
            // Differs from requestSignMarketingInfo only in this event value and the response type
            // parsed.
            it["event"] = "sign_result"
            it["location"] = "payment"
            mService.getSignMarketingData(requestParams, object : RpcService.Callback<String> {
                override fun onSuccess(o: String?) {
                    parseResponse(o)
                }

                override fun onFailure(e: IOException?) {
                }

                private fun parseResponse(s: String?) {
                    LogUtil.d("SignListActivity", "requestSignSuccessDialog suc")
                    try {
                        val signSucDialogResponse = mGson.fromJson(s, SignSucDialogResponse::class.java)
                        signSucDialogResponse?.let {
                            if(it.errNo == 0){
                                callback(it)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            })
        }
    }

}
