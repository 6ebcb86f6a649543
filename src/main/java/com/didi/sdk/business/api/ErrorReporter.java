package com.didi.sdk.business.api;

import java.util.Map;

/** Tracks the app's events and shown pages; they go to the business log. */
public class ErrorReporter {

    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String event) {
        trackEvent(event, null);
    }

    public void trackEvent(String event, Map<String, ?> attrs) {
        // A null attrs map adds nothing; otherwise the map's own string form follows the event
        // name.
        BusinessLogger.getInstance().info("event " + event + (attrs == null ? "" : " " + attrs));
    }

    /** Tracks that a page is shown. */
    public void reportPage(String page) {
        trackEvent("page_show", java.util.Collections.singletonMap("page", page));
    }

    /** Tracks that a screen is shown, under its class name. */
    public void register(Object page) {
        // Reports under the runtime class's simple name, so a subclass reports under its own; page
        // must not be null.
        reportPage(page.getClass().getSimpleName());
    }
}
