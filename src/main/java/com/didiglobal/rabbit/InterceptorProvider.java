/*
 * Supplies OkHttp application and network interceptor lists; DEFAULT returns a new empty ArrayList
 * on every call, so a caller adding to one list changes no other.
 */
package com.didiglobal.rabbit;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public interface InterceptorProvider {

    List<Interceptor> getInterceptors();
    List<Interceptor> getNetworkInterceptors();

    InterceptorProvider DEFAULT = new InterceptorProvider() {

        @Override
        public List<Interceptor> getInterceptors() {
            return new ArrayList<>();
        }

        @Override
        public List<Interceptor> getNetworkInterceptors() {
            return new ArrayList<>();
        }
    };
}
