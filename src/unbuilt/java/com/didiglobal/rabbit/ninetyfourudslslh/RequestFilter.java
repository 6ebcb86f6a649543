package com.didiglobal.rabbit.ninetyfourudslslh;

import okhttp3.ninetyfoursziyfmzpx;

/**
 * Decides per request whether it is accepted; the NONE filter accepts nothing.
 */
public interface RequestFilter {

    boolean accept(ninetyfoursziyfmzpx request);

    RequestFilter NONE = new RequestFilter() {
        @Override
        public boolean accept(ninetyfoursziyfmzpx request) {
            return false;
        }
    };
}
