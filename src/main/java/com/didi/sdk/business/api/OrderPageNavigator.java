/*
 * Passes each page request to the Navigator that provider loading finds once, when the instance is
 * built. Without one, the request is logged as an error and no page opens.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import com.didichuxing.foundation.spi.ServiceLoader;

/** Opens the page of the serving order for its status, through the registered order module. */
public class OrderPageNavigator {

    private static final OrderPageNavigator INSTANCE = new OrderPageNavigator();

    /**
     * Looked up once; null when no module registers a Navigator.
     */
    private final Navigator navigator = ServiceLoader.load(Navigator.class).get();

    public static OrderPageNavigator getInstance() {
        return INSTANCE;
    }

    public void navigate(Activity activity, int orderStatus) {
        if (navigator != null) {
            navigator.navigate(activity, orderStatus);
        } else {
            BusinessLogger.getInstance().error("OrderPageNavigator", "no order page for status " + orderStatus);
        }
    }

    public interface Navigator {
        void navigate(Activity activity, int orderStatus);
    }
}
