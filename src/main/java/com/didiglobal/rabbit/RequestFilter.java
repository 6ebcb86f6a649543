/*
 * Decides for each OkHttp Request whether to accept it; NONE rejects every request.
 */
package com.didiglobal.rabbit;

import okhttp3.Request;

public interface RequestFilter {

    boolean accept(Request request);

    RequestFilter NONE = new RequestFilter() {
        @Override
        public boolean accept(Request request) {
            return false;
        }
    };
}
