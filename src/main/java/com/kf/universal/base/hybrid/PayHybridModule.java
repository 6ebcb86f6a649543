/*
 * Exposes JavaScript-callable handlers to a hybrid web page, and each handler ends the hosting
 * Activity with RESULT_OK and an Intent that carries the user's choice. The coupon select and
 * cancel handlers share mTicketId and selectBestCombination, which finishWithResult packs into
 * extras. The deduction and refresh handlers build their own extras instead. None of the handlers
 * invokes its callback argument.
 */
package com.kf.universal.base.hybrid;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.container.HybridContainer;
import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.CallbackFunction;
import com.didi.onehybrid.JsInterface;
import com.kf.universal.base.log.LogUtil;

import org.json.JSONObject;

public class PayHybridModule extends BaseHybridModule {

    private String mTicketId;
    private final String TAG = PayHybridModule.class.getSimpleName();

    public final static String HYBRID_MODULE_NAME = "PayHybridModule";
    /**
     * Stays 0 until a selectedCoupon call sets it. cancelSelectedCoupon leaves it unchanged.
     */
    private int selectBestCombination = 0; //是否最优组合

    public PayHybridModule(HybridContainer container) {
        super(container);
    }

    @JsInterface(
        value = "selectedCoupon"
    )
    public void selectedCoupon(JSONObject data, CallbackFunction callback){
        this.mTicketId = data.optString("coupon_id");
        // optInt returns 0 when select_best_combination is missing or not numeric.
        selectBestCombination = data.optInt("select_best_combination");
        finishWithResult();
    }

    @JsInterface(
        value = "cancelSelectedCoupon"
    )
    public void cancelSelectedCoupon(JSONObject data, CallbackFunction callback) {
        // Clears only the coupon, so any earlier best-combination flag is still sent in the
        // result.
        this.mTicketId = "";
        finishWithResult();
    }

    /**
     * 选择抵扣
     */
    @JsInterface(
            value = "selectDeduction"
    )
    public void selectDeduction(JSONObject data, CallbackFunction callback) {
        Intent intent = new Intent();
        // The whole page payload is passed on as JSON text for the caller to parse.
        intent.putExtra("param_change_dachejin",data.toString());
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }

    /**
     * 刷新支付优惠相关数据
     */
    @JsInterface(
            value = "refreshPayInfo"
    )
    public void refreshPayInfo(JSONObject data, CallbackFunction callback) {
        LogUtil.fi(TAG, "refreshPayInfo");
        Intent intent = new Intent();
        // Carries only a true flag and no data, so the caller must reload the payment info itself.
        intent.putExtra("param_refresh_payinfo",true);
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();

    }
    /**
     * The caller reads both extras from the returned Intent, so the order of setResult before
     * finish matters: a result set after finish would not be delivered.
     */
    private void finishWithResult(){
        Intent data = new Intent();
        data.putExtra("para_coupons_select", this.mTicketId);
        data.putExtra("para_select_best_combination", selectBestCombination);
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, data);
        mHybridContainer.getActivity().finish();
    }
}
