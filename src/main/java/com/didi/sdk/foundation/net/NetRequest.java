package com.didi.sdk.foundation.net;

import com.didi.sdk.business.api.RequestEnvService;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the app's server: where (url, or host, else the base server of
 * {@link RequestEnvService}, then path), how (GET or POST), what (params, or a raw body) and on
 * which thread the callback runs (main by default).
 */
public class NetRequest {

    final String url;
    final NetRequestType method;
    final Map<String, String> params;
    final String body;
    final ThreadType threadType;
    final boolean needCache;
    final boolean needRetry;

    private NetRequest(Builder b) {
        String base = b.url != null ? b.url
                : "http://" + (b.host != null ? b.host : RequestEnvService.getInstance().getHost());
        if (b.path != null) {
            base = base.replaceAll("/+$", "") + "/" + b.path.replaceAll("^/+", "");
        }
        url = base;
        method = b.method;
        params = b.params;
        body = b.body;
        threadType = b.threadType;
        needCache = b.needCache;
        needRetry = b.needRetry;
    }

    public static class Builder {
        private String url;
        private String host;
        private String path;
        /**
         * Defaults: GET, callback on the main thread, cache allowed, retry on.
         */
        private NetRequestType method = NetRequestType.GET;
        /**
         * Params are sent in the order they were added. Adding a key again replaces its value but
         * keeps its first position.
         */
        private final Map<String, String> params = new LinkedHashMap<>();
        private String body;
        private ThreadType threadType = ThreadType.MAIN;
        private boolean needCache = true;
        private boolean needRetry = true;

        /** The full address; path, if set, is added to it. */
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /** The server, host[:port], when it is not the base server. */
        public Builder host(String host) {
            this.host = host;
            return this;
        }

        /** The api on the server, e.g. "dIndex/index". */
        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder method(NetRequestType method) {
            this.method = method;
            return this;
        }

        /** A null value is not sent. */
        public Builder addParam(String key, Object value) {
            if (value != null) {
                // Values are sent as text: 3 becomes "3", true becomes "true".
                params.put(key, String.valueOf(value));
            }
            return this;
        }

        /** Sent as is: the body of a POST, the query of a GET (which has no body). */
        public Builder body(String body) {
            this.body = body;
            return this;
        }

        public Builder threadType(ThreadType threadType) {
            this.threadType = threadType;
            return this;
        }

        /** false: the answer must come from the server, not from a cache on the way. */
        public Builder needCache(boolean needCache) {
            this.needCache = needCache;
            return this;
        }

        /** false: a failed connection is not tried again. */
        public Builder needRetry(boolean needRetry) {
            this.needRetry = needRetry;
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
