/*
 * Wraps the static SecurityAdapter API for the business layer. init hands the adapter a callback
 * and then starts it, and each report method forwards one fixed event name together with the
 * caller's argument string. The remaining methods pass touches, custom reports, resume and value
 * lookups straight through. Init failures are logged, not thrown.
 */
package com.didi.sdk.business.securityreport;

import android.app.Application;
import android.view.MotionEvent;

import com.didi.sdk.business.api.BusinessLogger;
import com.didi.sdk.business.api.DriverInfoService;
import com.didi.security.wireless.adapter.SecurityAdapter;
import com.didi.security.wireless.adapter.SecurityInitCallback;

public class SecurityReportHelper {

    /**
     * Prefix used as the tag when init errors are logged.
     */
    private static final String logTag = "SecurityReportHelper -> ";

    //抢单参与
    private static final String grabOrderJoinEvent = "event_grab_order_join";
    //抢单
    private static final String grabOrderEvent = "event_grab_order";
    //拒绝派单
    private static final String refuseOrderEvent = "event_refuse_order";
    private static final String speedOrderEvent = "event_speed_order";
    //启动充电
    private static final String startChargeEvent = "event_start_charge";
    //停止充电
    private static final String stopChargeEvent = "event_stop_charge";


    /**
     * init must come before start; any Exception from either call is caught and logged, so the
     * caller carries on without an error.
     */
    public static void init(Application application) {
        try {
            SecurityAdapter.init(application, createSecurityInitCallback());
            SecurityAdapter.start();
        } catch (Exception e) {
            BusinessLogger.getInstance().error(logTag, "Initialize security SDK error", e);
        }

    }

    /**
     * Each getter reads DriverInfoService when the adapter calls it, so it returns the current
     * phone, uid and ticket rather than values captured at init. onInit ignores the retry count.
     */
    private static SecurityInitCallback createSecurityInitCallback() {
        return new SecurityInitCallback() {
            @Override
            public void onInit(int retryCount) {

            }

            @Override
            public String getPhone() {
                return DriverInfoService.getInstance().getPhone();
            }

            @Override
            public String getUid() {
                return DriverInfoService.getInstance().getUid();
            }

            @Override
            public String getTicket() {
                return DriverInfoService.getInstance().getTicket();
            }
        };
    }

    /**
     * Like the other report methods, this differs only in the event name passed to reportEvent;
     * args is forwarded unchanged.
     */
    public static void reportGrabOrderJoin(String args) {
        SecurityAdapter.reportEvent(grabOrderJoinEvent, args);
    }

    public static void reportGrabOrder(String args) {
        SecurityAdapter.reportEvent(grabOrderEvent, args);
    }

    public static void reportRefuseOrder(String args) {
        SecurityAdapter.reportEvent(refuseOrderEvent, args);
    }

    public static void reportSpeedOrder(String args) {
        SecurityAdapter.reportEvent(speedOrderEvent, args);
    }

    public static void reportStartCharge(String args) {
        SecurityAdapter.reportEvent(startChargeEvent, args);
    }
    public static void reportStopCharge(String args) {
        SecurityAdapter.reportEvent(stopChargeEvent, args);
    }

    public static void resume() {
        SecurityAdapter.resume();
    }

    public static void reportCustom(String args){
        SecurityAdapter.reportCustom(args);
    }

    public static void reportTouch(MotionEvent event) {
        SecurityAdapter.reportTouch(event);
    }

    /**
     * Returns whatever the adapter gives for the key, with no caching or fallback.
     */
    public static String getSecurityValue(String args) {
        return SecurityAdapter.getSecurityValue(args);
    }
}
