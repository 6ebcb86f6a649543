/*
 * Exposes the security reporting helpers as the SecurityService implementation, registered for
 * that interface through @ServiceProvider. Each method delegates one-to-one to the static
 * SecurityReportHelper, so the service holds no state apart from one shared EventCallback.
 */
package com.didi.sdk.business.securityreport;

import android.app.Application;
import android.view.MotionEvent;

import com.didi.sdk.business.api.SecurityService;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

/**
 * Encapsulate kinds of security apis.
 */
@ServiceProvider(value = SecurityService.class)
public class SecurityServiceImpl implements SecurityService {

    /**
     * Created once per service instance and returned by every getEventCallbacks call, so all
     * callers share it.
     */
    private final EventCallback eventCallbacks = new EventCallbackImpl();

    @Override
    public void init(Application application) {
        // Any init failure is logged inside the helper and never reaches the caller of this
        // method.
        SecurityReportHelper.init(application);
    }

    @Override
    public void reportGrabOrderJoin(String jsonParams) {
        SecurityReportHelper.reportGrabOrderJoin(jsonParams);
    }

    @Override
    public void reportGrabOrder(String jsonParams) {
        SecurityReportHelper.reportGrabOrder(jsonParams);
    }

    @Override
    public void reportRefuseOrder(String jsonParams) {
        SecurityReportHelper.reportRefuseOrder(jsonParams);
    }

    @Override
    public void reportSpeedOrder(String jsonParams) {
        SecurityReportHelper.reportSpeedOrder(jsonParams);
    }

    @Override
    public void reportStartCharge(String jsonParams) {
        SecurityReportHelper.reportStartCharge(jsonParams);
    }

    @Override
    public void reportStopCharge(String jsonParams) {
        SecurityReportHelper.reportStopCharge(jsonParams);
    }

    @Override
    public String getSecurityValue(String securityCatchKey) {
        // The key goes as-is to the adapter lookup, and its result is returned unchanged.
        return SecurityReportHelper.getSecurityValue(securityCatchKey);
    }

    @Override
    public EventCallback getEventCallbacks() {
        return eventCallbacks;
    }


    /**
     * Implementation for EventCallback.
     */
    static class EventCallbackImpl implements EventCallback {

        /**
         * Like its siblings, this forwards straight to SecurityReportHelper; the nested class is
         * static and keeps no fields, so one shared instance serves every caller.
         */
        @Override
        public void resume() {
            SecurityReportHelper.resume();
        }

        @Override
        public void reportCustom(String jsonParams) {
            SecurityReportHelper.reportCustom(jsonParams);
        }

        @Override
        public void reportTouch(MotionEvent event) {
            SecurityReportHelper.reportTouch(event);
        }
    }
}
