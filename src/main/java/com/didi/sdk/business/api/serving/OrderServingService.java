package com.didi.sdk.business.api.serving;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * The serving order, through the registered order-serving module; without one there is no order
 * (no id, status 0) and nothing to refresh.
 */
public class OrderServingService {

    private static final OrderServingService INSTANCE = new OrderServingService();

    private static final OrderServingServiceProvider.OrderCache NO_ORDER = new OrderServingServiceProvider.OrderCache() {
        @Override
        public String getOrderId() {
            return null;
        }

        @Override
        public int getOrderStatus() {
            return 0;
        }
    };

    private final OrderServingServiceProvider provider = ServiceLoader.load(OrderServingServiceProvider.class).get();

    public static OrderServingService getInstance() {
        return INSTANCE;
    }

    public OrderServingServiceProvider.OrderCache getOrderCache() {
        return provider == null ? NO_ORDER : provider.getOrderCache();
    }

    public void refreshOrder() {
        if (provider != null) {
            provider.refreshOrder();
        }
    }
}
