package com.didi.sdk.business.api;

/** What a web page is opened with. */
public final class HybridRequests {

    /**
     * Only holds the nested Request type; it has no instances.
     */
    private HybridRequests() {
    }

    public static class Request {
        /** The query ("a=1&b=2") added to the page URL. */
        public final String query;

        private Request(String query) {
            this.query = query;
        }

        public static class Builder {
            private String query;

            public Builder query(String query) {
                this.query = query;
                return this;
            }

            /**
             * query may be null or empty; WebPageLauncher then opens the URL unchanged.
             */
            public Request build() {
                return new Request(query);
            }
        }
    }
}
