/*
 * Registers itself, through the ServiceProvider annotation, as the implementation of
 * BroadOrderServiceProvider and forwards each call to the module's own code. Order queries, the
 * enabled flag, activity handling and order values all go to the BroadOrderManager singleton and
 * its order store. Intent handling goes to SpeedFragment's static handler, and setMode writes a
 * static field on BroadOrderConfig. Page tracking uses one TagResolver held by each service
 * object.
 */
package com.didi.sdk.business.broadorder;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.didi.sdk.business.api.PageTracking;
import com.didi.sdk.business.api.broadorder.BroadOrderServiceProvider;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.math.BigInteger;

@ServiceProvider(value = BroadOrderServiceProvider.class)
public class BroadOrderServiceImpl implements BroadOrderServiceProvider {
    /**
     * Maps the broad order fragments to their page names.
     */
    private static class TagResolver implements PageTracking.NameResolver {
        @Override
        public String getPageName(Activity activity) {
            // Activities get no page name here; only fragments are named.
            return null;
        }

        @Override
        public String getPageName(Fragment fragment) {
            if (fragment instanceof com.didi.sdk.business.broadorder.view.speed.SpeedFragment) {
                return BroadOrderBizOmegaUtil.PAGE_TYPE_SPEED_BROADORDER;
            } else if (fragment instanceof com.didi.sdk.business.broadorder.view.show.GrabFragment) {
                return BroadOrderBizOmegaUtil.PAGE_TYPE_GRAB_BROADORDER;
            } else {
                // Any other fragment gets null, and so does a null argument, since instanceof is
                // false for null.
                return null;
            }
        }
    }

    @Override
    public PageTracking.NameResolver getPageNameResolver() {
        // Returns the same resolver instance on every call.
        return tagResolver;
    }

    @Override
    public boolean handleIntent(FragmentActivity fragmentActivity, Intent intent) {
        return com.didi.sdk.business.broadorder.view.speed.SpeedFragment.handleIntent(fragmentActivity, intent);
    }

    /**
     * Field initializers run during construction, so this is set before any method can be called,
     * even though it is declared below them.
     */
    private final PageTracking.NameResolver tagResolver = new TagResolver();

    @Override
    public LiveData<com.didi.sdk.business.api.broadorder.model.BroadOrder> getCurrentOrderLiveData() {
        return BroadOrderManager.getInstance().getOrderStore().getCurrentOrderLiveData();
    }

    @Override
    public com.didi.sdk.business.api.broadorder.model.BroadOrder getCurrentOrder() {
        return BroadOrderManager.getInstance().getOrderStore().getCurrentOrder();
    }

    @Override
    public boolean isOrderEnabled() {
        return BroadOrderManager.getInstance().isEnabled();
    }

    @Override
    public boolean handleActivity(Activity activity) {
        return BroadOrderManager.getInstance().handleActivity(activity);
    }

    @Override
    public BigInteger getOrderValue(com.didi.sdk.business.api.broadorder.model.BroadOrder param, int skinId) {
        return BroadOrderManager.getInstance().getOrderValue(param, skinId);
    }

    @Override
    public void setMode(int mode) {
        // The mode is stored in a static field, so it applies process-wide rather than per
        // instance, and it is stored without any range check.
        com.didi.sdk.business.broadorder.config.BroadOrderConfig.mode = mode;
    }
}
