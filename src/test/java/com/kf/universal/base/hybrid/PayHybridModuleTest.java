/*
 * Calls PayHybridModule methods as a hybrid page would and checks the result each one leaves on
 * its host activity. Every call must set RESULT_OK and finish the host. The result intent then
 * carries the coupon choice, the deduction payload or the refresh flag. Bad coupon arguments fall
 * back to an empty coupon and 0.
 */
package com.kf.universal.base.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.container.PageContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PayHybridModuleTest {

    /** Calls the module from a pay page hosted by a fresh activity and returns the activity's result. */
    private static Intent callFromPage(String method, String arg) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Exporting maps the module name to the class so the container can find the method by
        // name; the callback given to callFromPage does nothing.
        PageContainer.export(PayHybridModule.HYBRID_MODULE_NAME, PayHybridModule.class);
        new PageContainer(host).callFromPage(PayHybridModule.HYBRID_MODULE_NAME, method, arg, args -> { });
        ShadowActivity shadow = shadowOf(host);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(host.isFinishing());
        return shadow.getResultIntent();
    }

    @Test
    public void selectedCouponReturnsCouponAndBestCombination() throws Exception {
        Intent result = callFromPage("selectedCoupon", "{\"coupon_id\":\"c42\",\"select_best_combination\":1}");
        assertEquals("c42", result.getStringExtra("para_coupons_select"));
        // getIntExtra defaults to -1 here, so a missing extra cannot pass as 0 or 1.
        assertEquals(1, result.getIntExtra("para_select_best_combination", -1));
    }

    @Test
    public void cancelSelectedCouponReturnsEmptyCoupon() throws Exception {
        Intent result = callFromPage("cancelSelectedCoupon", "{}");
        assertEquals("", result.getStringExtra("para_coupons_select"));
        assertEquals(0, result.getIntExtra("para_select_best_combination", -1));
    }

    @Test
    public void selectDeductionForwardsThePayload() throws Exception {
        Intent result = callFromPage("selectDeduction", "{\"deduction\":5}");
        // The argument's JSON text comes back unchanged as a string extra.
        assertEquals("{\"deduction\":5}", result.getStringExtra("param_change_dachejin"));
    }

    @Test
    public void refreshPayInfoAsksForRefresh() throws Exception {
        Intent result = callFromPage("refreshPayInfo", "{}");
        assertTrue(result.getBooleanExtra("param_refresh_payinfo", false));
    }

    @Test
    public void badCouponArgumentsFallBackToNoCouponAndNoBestCombination() throws Exception {
        // coupon_id is missing and select_best_combination is a string, so neither is read: the
        // coupon becomes "" and the combination 0.
        Intent result = callFromPage("selectedCoupon", "{\"select_best_combination\":\"yes\"}");
        assertEquals("", result.getStringExtra("para_coupons_select"));
        assertEquals(0, result.getIntExtra("para_select_best_combination", -1));
    }
}
