package com.didi.sdk.business.api.serving;

/** The order the driver is serving, as the order-serving module keeps it. */
public interface OrderServingServiceProvider extends com.didi.sdk.business.api.PageNameProvider {

    OrderCache getOrderCache();

    /** The module's own page names; a module that names none answers null. */
    @Override
    default String getPageName(androidx.fragment.app.Fragment fragment) {
        // This default spares a module from naming pages.
        return null;
    }

    /** Loads the serving order from the server again. */
    void refreshOrder();

    interface OrderCache {
        String getOrderId();

        int getOrderStatus();

        /** The cached order of that id (its id here), or null when the cache does not hold it. */
        default String getOrder(String oid) {
            // Answers the id itself, not an order object: getOrder("42") is "42" only while the
            // cache holds order 42; a null oid gives null.
            return oid != null && oid.equals(getOrderId()) ? oid : null;
        }
    }
}
