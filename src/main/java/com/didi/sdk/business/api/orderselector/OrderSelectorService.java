/*
 * Process-wide facade that forwards OrderSelectorServiceProvider calls to an implementation found
 * through ServiceLoader. The lazy holder creates the single instance on the first getInstance
 * call, and that is when the provider lookup runs, once. If no provider was found, open does
 * nothing and getDiversionConfig returns null.
 */
package com.didi.sdk.business.api.orderselector;

import android.content.Context;

import com.didi.sdk.business.api.DiversionProvider;
import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * 选择订单Fragment入口类
 */
public final class OrderSelectorService implements OrderSelectorServiceProvider {
    /**
     * Looked up once per instance; both methods check it for null before delegating.
     */
    private final OrderSelectorServiceProvider provider = ServiceLoader.load(OrderSelectorServiceProvider.class).get();

    private OrderSelectorService() {}

    /**
     * Class initialization runs once, on the first getInstance, so concurrent first callers share
     * one instance without locking.
     */
    private static final class Holder {
        static final OrderSelectorService instance = new OrderSelectorService();
    }

    public static final OrderSelectorService getInstance() {
        return Holder.instance;
    }

    @Override
    public final void open(int mask, Context activity, String from, String to, String phone, String callbackUrl) {
        if (provider == null) {
            return;
        }

        provider.open(mask, activity, from, to, phone, callbackUrl);
    }

    @Override
    public final DiversionProvider.DiversionConfig getDiversionConfig() {
        if (provider == null) {
            return null;
        }
        return provider.getDiversionConfig();
    }
}
