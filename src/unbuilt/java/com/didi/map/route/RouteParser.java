/*
 * Turns a URL string into a list of RouteStep entries.
 */
package com.didi.map.route;

import java.util.List;

public interface RouteParser {
    List<RouteStep> parse(String url);
}
