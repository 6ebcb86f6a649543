/*
 * Builder for one analytics event: put calls gather parameters into a map, then track sends the id
 * and map through OmegaSDK.trackEvent. Each setter returns this, so calls can be chained.
 */
package com.didi.payment.base.tracker;

import android.text.TextUtils;

import com.didi.payment.base.log.Logger;
import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public class TrackerEvent {

    private String eventId;
    private Map<String, Object> params = new HashMap<>();

    protected TrackerEvent(String eventId) {
        this.eventId = eventId;
    }

    public TrackerEvent setPmn(String pmn) {
        return put("pmn", pmn);
    }

    public TrackerEvent setSe(String se) {
        return put("se", se);
    }


    /**
     * A null key or value is skipped rather than stored.
     */
    public TrackerEvent put(String key, Object value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    /**
     * Booleans are stored as 1 or 0; for example, put("ok", true) stores 1.
     */
    public TrackerEvent put(String key, boolean value) {
        params.put(key, value ? 1 : 0);
        return this;
    }

    public TrackerEvent putAll(Map<String, Object> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public void track() {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        // If Omega is not initialized, the code only logs a warning and still passes the event to
        // trackEvent.
        if (!OmegaConfig.IS_INIT) {
            Logger.log("PayBase", "PayTracker", "Omega not init.");
        }
        OmegaSDK.trackEvent(eventId, params);
    }
}
