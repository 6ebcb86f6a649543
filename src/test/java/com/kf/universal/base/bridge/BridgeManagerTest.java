/*
 * Checks that a provider registered with BridgeManager shows up through CommonParamHolder. The
 * holder's params hold the provider's token under "token" next to the provider's own entries.
 * Registering null replaces the provider with one whose token reads as an empty string.
 */
package com.kf.universal.base.bridge;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.kf.universal.base.bridge.api.CommonParamProvider;
import com.kf.universal.base.holder.CommonParamHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class BridgeManagerTest {

    @Test
    public void commonParamsCarryTheTokenAndTheProvidersParams() {
        Context context = RuntimeEnvironment.getApplication();
        BridgeManager.getInstance().registerCommonParams(new CommonParamProvider() {
            @Override
            public String getToken(Context c) {
                return "tk";
            }

            @Override
            public HashMap<String, Object> getParams(Context c) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("city", 3);
                return params;
            }
        });
        HashMap<String, Object> params = CommonParamHolder.getProvider().getParams(context);
        assertEquals("tk", params.get("token"));
        assertEquals(3, params.get("city"));

        // After null the holder still returns a provider, so getParams is called on it without a
        // check.
        BridgeManager.getInstance().registerCommonParams(null);
        assertEquals("", CommonParamHolder.getProvider().getParams(context).get("token"));
    }
}
