package com.didi.sdk.foundation.pay;

import com.didi.sdk.business.api.serving.OrderServingServiceProvider;

/** The order-serving module in tests: serves the order whose id a test sets (none by default). */
public class ServingOrderForTest implements OrderServingServiceProvider, OrderServingServiceProvider.OrderCache {

    static volatile String orderId;

    @Override
    public OrderCache getOrderCache() {
        return this;
    }

    @Override
    public void refreshOrder() {
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public int getOrderStatus() {
        return 0;
    }

    @Override
    public String getPageName(androidx.fragment.app.Fragment fragment) {
        return null;
    }
}
