/*
 * Marker interface: an OkHttp Interceptor with no added methods.
 */
package com.didiglobal.rabbit;

import okhttp3.Interceptor;

public interface ChannelInterceptor extends Interceptor {

}
