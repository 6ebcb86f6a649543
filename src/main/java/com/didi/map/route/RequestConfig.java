/*
 * Plain holder for request settings passed to RoutePlanner.plan: URL, cookie, token and timeout in
 * milliseconds.
 */
package com.didi.map.route;

public class RequestConfig {
    public String url;
    public String cookie;
    public String token;
    public long timeoutMillis;
}
