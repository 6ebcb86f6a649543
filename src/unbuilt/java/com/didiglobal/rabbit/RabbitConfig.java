/*
 * Holds the pluggable pieces a client reads at runtime: a request filter, push channel,
 * interceptor lists, handler, extra interceptor, feature flags, reporter and id provider. The
 * constructor is private, so instances come only from Builder, whose initializer fills every field
 * except interceptor with the no-op default of its type. Getters only read, and within this class
 * only the builder assigns fields. The user agent is kept apart as a static field shared by all
 * configs.
 */
package com.didiglobal.rabbit;

import okhttp3.Interceptor;
import okhttp3.ninetyfourviiynpcx;

public class RabbitConfig {

    /**
     * Built at class load through a fresh Builder, so it carries only the defaults.
     */
    public static final RabbitConfig DEFAULT = new Builder().build();
    /**
     * Static, so setUserAgent on any builder changes it for every config, and HeaderInterceptor
     * reads it on each request.
     */
    public static String userAgent = "";
    private RequestFilter requestFilter;
    private PushChannel pushChannel;
    private InterceptorProvider interceptorProvider;
    private ninetyfourviiynpcx handler;
    /**
     * The builder assigns no default here, so this is null unless setInterceptor is called.
     */
    private Interceptor interceptor;
    private FeatureFlags featureFlags;
    private Reporter reporter;
    private IdProvider idProvider;

    private RabbitConfig() {

    }

    public RequestFilter getRequestFilter() {
        return requestFilter;
    }

    public PushChannel getPushChannel() {
        return pushChannel;
    }

    public InterceptorProvider getInterceptorProvider() {
        return interceptorProvider;
    }

    public ninetyfourviiynpcx getHandler() {
        return handler;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public IdProvider getIdProvider() {
        return idProvider;
    }


    public Interceptor getInterceptor() {
        return interceptor;
    }

    public FeatureFlags getFeatureFlags() {
        return featureFlags;
    }

    public static class Builder {

        /**
         * build returns this same object rather than a copy, so setter calls made after build
         * still change the returned config.
         */
        RabbitConfig config;

        {
            config = new RabbitConfig();
            config.requestFilter = RequestFilter.NONE;
            config.pushChannel = PushChannel.DEFAULT;
            config.interceptorProvider = InterceptorProvider.DEFAULT;
            config.handler = ninetyfourviiynpcx.ninetyfourudslslh;
            config.featureFlags = FeatureFlags.DEFAULT;
            config.reporter = Reporter.DEFAULT;
            config.idProvider = IdProvider.DEFAULT;
            // Every new builder resets the shared user agent
            userAgent = "";
        }

        public Builder setRequestFilter(RequestFilter requestFilter) {
            config.requestFilter = requestFilter;
            return this;
        }

        public Builder setPushChannel(PushChannel pushChannel) {
            config.pushChannel = pushChannel;
            return this;
        }

        public Builder setInterceptorProvider(InterceptorProvider provider) {
            config.interceptorProvider = provider;
            return this;
        }

        public Builder setHandler(ninetyfourviiynpcx handler) {
            config.handler = handler;
            return this;
        }

        public Builder setInterceptor(Interceptor chain) {
            config.interceptor = chain;
            return this;
        }

        public Builder setFeatureFlags(FeatureFlags flags) {
            config.featureFlags = flags;
            return this;
        }

        public Builder setReporter(Reporter reporter) {
            config.reporter = reporter;
            return this;
        }
        public Builder setIdProvider(IdProvider ip) {
            config.idProvider = ip;
            return this;
        }
        /**
         * Writes the static field at once, not the config under construction.
         */
        public Builder setUserAgent(String userAgent) {
            RabbitConfig.userAgent = userAgent;
            return this;
        }

        public RabbitConfig build() {
            return config;
        }
    }
}
