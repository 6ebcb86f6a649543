/*
 * Appends key=value query parameters to a URL held in a mutable field. addParam returns the
 * builder itself so calls chain, and getUrl reads the accumulated result. Each addParam skips
 * empty keys or values, inserts "?" or "&" as needed, and can percent-encode the value as UTF-8.
 */
package com.didi.sdk.business.core.home.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class QueryUrlBuilder {
    private String url;

    public QueryUrlBuilder(String url) {
        this.url = url;
    }

    public QueryUrlBuilder addParam(String key, String value) {
        return addParam(key, value, false);
    }

    public QueryUrlBuilder addParam(String key, String value, boolean isUtf) {
        // An empty key or value adds nothing, not even a separator.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return this;
        }
        appendQuerySeparator();
        appendQueryParam(key, value, isUtf);
        return this;
    }

    public String getUrl() {
        return url;
    }



    private void appendQuerySeparator() {
        // With an empty URL no separator is added, so the result starts directly with key=value.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // A trailing "?" or "&" already separates, which avoids results like "a??k=v".
        if (url.endsWith("?") || url.endsWith("&")) {
            return;
        }

        // For example, new QueryUrlBuilder("a").addParam("k","v") gives "a?k=v", and a further
        // addParam("x","y") gives "a?k=v&x=y".
        if (!url.contains("?")) {
            url += "?";

        } else {
            url += "&";
        }
    }

    private void appendQueryParam(String key, String value, boolean isUtf) {
        url = url.concat(key);
        url = url.concat("=");

        if (isUtf) {
            String copy;
            try {
                copy = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                copy = URLEncoder.encode(value);
            }
            if (!TextUtils.isEmpty(copy)) {
                // URLEncoder encodes spaces as "+", so they are rewritten to "%20"; the value "a
                // b" becomes "a%20b".
                value = copy.replaceAll("\\+", "%20");
            } else {
                value = copy;
            }
        }
        url = url.concat(value);
    }


    private static String lastQuerySegment(String url) {
        String query = null;
        url = url.trim();
        String[] segments = url.split("[?]");
        if (url.length() > 1 && (null != segments) && segments.length > 1) {
            for (int i = 1; i < segments.length; i++) {
                query = segments[i];
            }
        }
        return query;
    }
}
