/*
 * Describes a routing request for an order: origin and destination NaviPoints, waypoints, order
 * and client identifiers, and several extra strings. Callers either fill a Builder through chained
 * setters and call build(), which goes through the private constructor into the public one, or
 * call the 24-argument public constructor directly. Most fields are final, but extraFlag and the
 * three extraInfo A–C strings can still be changed after construction. Nothing is validated, so
 * nulls pass straight through; hasFromAndTo is the only check offered.
 */
package com.didi.navi.outer;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NaviPoint;

import java.util.List;

public class RouteRequest {
    public final String orderId;

    public final String phoneNum;

    public final int orderStage;

    public final int bizType;

    public final NaviPoint from;

    public final NaviPoint to;

    public final int source;

    public final String ticket;

    public final String driverId;

    public final String clientVersion;

    public final List<Waypoint> waypoints;

    public final String naviEngine;

    public final boolean autoNav;

    public final String traverId;

    public final String extraInfoD;

    public final String extraInfoE;

    public final String poiId;

    public final String poiName;

    public final String multiRouteTraceId;

    public final String cityId;

    public boolean extraFlag;

    public String extraInfoA = "";

    public String extraInfoB = "";

    public String extraInfoC = "";

    /**
     * Passes each Builder field in the public constructor's parameter order, which starts with
     * from, to and waypoints rather than following the field declaration order. A new field must
     * therefore be added to both lists in matching positions, or values land in the wrong
     * parameter.
     */
    private RouteRequest(Builder builder) {
        this(builder.from, builder.to,
                builder.waypoints, builder.orderId,
                builder.phoneNum, builder.orderStage,
                builder.bizType, builder.source,
                builder.ticket, builder.driverId,
                builder.clientVersion, builder.autoNav,
                builder.traverId, builder.naviEngine,
                builder.extraInfoD, builder.extraInfoE,
                builder.poiId, builder.poiName,
                builder.multiRouteTraceId, builder.cityId,
                builder.extraFlag, builder.extraInfoA,
                builder.extraInfoB, builder.extraInfoC
                );
    }

    /**
     * Assigns arguments to fields as given, with no null checks or copies. Field initialisers run
     * after super() and before this body, so passing null for extraInfo A–C overrides their
     * empty-string defaults with null.
     */
    public RouteRequest(NaviPoint from, NaviPoint to,
            List<Waypoint> waypoints, String orderId, String phoneNum,
            int orderStage, int bizType, int source,
            String ticket, String driverId, String clientVersion,
            boolean autoNav, String traverId, String naviEngine,
            String extraInfoD, String extraInfoE, String poiId,
            String poiName, String multiRouteTraceId, String cityId,
            boolean extraFlag, String extraInfoA, String extraInfoB, String extraInfoC) {
        super();

        this.orderId = orderId;
        // the phone number argument is not kept
        this.phoneNum = "";
        this.orderStage = orderStage;
        this.bizType = bizType;

        this.from = from;
        this.to = to;

        this.source = source;
        this.ticket = ticket;
        this.driverId = driverId;
        this.clientVersion = clientVersion;
        // The list is stored by reference, so later changes the caller makes to it show through
        // this request and through toString's size.
        this.waypoints = waypoints;
        this.autoNav = autoNav;
        this.traverId = traverId;
        this.naviEngine = naviEngine;
        this.extraInfoD = extraInfoD;
        this.extraInfoE = extraInfoE;
        this.poiId = poiId;
        this.poiName = poiName;
        this.multiRouteTraceId = multiRouteTraceId;
        this.cityId = cityId;
        this.extraFlag = extraFlag;
        this.extraInfoA = extraInfoA;
        this.extraInfoB = extraInfoB;
        this.extraInfoC = extraInfoC;
    }

    @Override
    public String toString() {
        // A null from or to prints "null" for both coordinates, and null waypoints print as size
        // 0. phoneNum always prints empty, and poiId and poiName follow their labels directly.
        // cityId appears only when multiRouteTraceId is non-null; for example, with
        // multiRouteTraceId null and cityId "1" the string ends with ";multiRouteTraceId = null".
        // extraFlag, the extraInfo fields and the waypoint contents are not printed.
        return "orderId = " + orderId + ";phoneNum = " + phoneNum
                + ";orderStage = " + orderStage + ";bizType = " + bizType + ";source = " + source
                + ";ticket = " + ticket + ";driverId = " + driverId + ";clientVersion = " + clientVersion
                + ";autoNav = " + autoNav + ";naviEngine = " + naviEngine +";traverId = " + traverId
                + ";from = " + (from == null ? "null" : from.latitude) + ";" + (from == null ? "null" : from.longitude)
                + ";to = " + (to == null ? "null" : to.latitude) + ";" + (to == null ? "null" : to.longitude)
                + ";waypoints size = " + (waypoints == null ? 0 : waypoints.size()) + ";poiId" + (poiId == null ? "null" : poiId)
                + ";poiName" +  (poiName == null ? "null" : poiName)
                + ";multiRouteTraceId = " + (multiRouteTraceId != null
                ? multiRouteTraceId + ";cityId = " + (cityId != null ? cityId : "null") : "null");
    }

    /**
     * True only when both endpoints are set; the waypoints and the point contents are not
     * examined.
     */
    public boolean hasFromAndTo() {
        return from != null && to != null;
    }

    /**
     * Mutable waypoint entry whose id, sequence and type start at -1 and whose strings start
     * empty, while latLng stays null until assigned.
     */
    public static final class Waypoint {
        public LatLng latLng;
        public long id = -1;
        public int sequence = -1;
        public int type = -1;
        public String name = "";
        public String poiId = "";
        public String address = "";
    }

    /**
     * Collects request values in public fields whose setters return this same builder for
     * chaining. Unset fields keep Java defaults (null, 0, false), except the extraInfo A–C
     * strings, which start empty.
     */
    public static final class Builder {

        public String orderId;
        public String phoneNum;
        public int orderStage;
        public int bizType;
        public NaviPoint from;
        public NaviPoint to;
        public int source;
        public String ticket;
        public String driverId;
        public String clientVersion;
        public List<Waypoint> waypoints;
        public String naviEngine;
        public boolean autoNav;
        public String traverId;
        public String extraInfoD;
        public String extraInfoE;
        public String poiId;
        public String poiName;
        public String multiRouteTraceId;
        public String cityId;
        public boolean extraFlag;
        public String extraInfoA = "";
        public String extraInfoB = "";
        public String extraInfoC = "";

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
            return this;
        }

        public Builder setNaviEngine(String naviEngine) {
            this.naviEngine = naviEngine;
            return this;
        }

        /**
         * Takes an Integer and unboxes it on assignment, so passing null throws
         * NullPointerException here rather than at build time.
         */
        public Builder setOrderStage(Integer orderStage) {
            this.orderStage = orderStage;
            return this;
        }

        /**
         * Same unboxing as setOrderStage: a null bizType throws here.
         */
        public Builder setBizType(Integer bizType) {
            this.bizType = bizType;
            return this;
        }

        public Builder setSource(int source) {
            this.source = source;
            return this;
        }

        public Builder setTicket(String ticket) {
            this.ticket = ticket;
            return this;
        }

        public Builder setDriverId(String driverId) {
            this.driverId = driverId;
            return this;
        }

        public Builder setClientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
            return this;
        }


        public Builder setAutoNav(boolean autoNav) {
            this.autoNav = autoNav;
            return this;
        }


        public Builder setTraverId(String traverId) {
            this.traverId = traverId;
            return this;
        }

        public Builder setExtraInfoD(String extraInfoD) {
            this.extraInfoD = extraInfoD;
            return this;
        }

        public Builder setExtraInfoE(String extraInfoE) {
            this.extraInfoE = extraInfoE;
            return this;
        }

        public Builder setPoiId(String poiId) {
            this.poiId = poiId;
            return this;
        }

        public Builder setPoiName(String poiName) {
            this.poiName = poiName;
            return this;
        }

        public Builder setFrom(NaviPoint from) {
            this.from = from;
            return this;
        }

        public Builder setTo(NaviPoint to) {
            this.to = to;
            return this;
        }

        public Builder setWaypoints(List<Waypoint> waypoints) {
            this.waypoints = waypoints;
            return this;
        }

        public Builder setMultiRouteTraceId(String multiRouteTraceId) {
            this.multiRouteTraceId = multiRouteTraceId;
            return this;
        }

        public Builder setCityId(String cityId) {
            this.cityId = cityId;
            return this;
        }

        public Builder setExtraFlag(boolean extraFlag) {
            this.extraFlag = extraFlag;
            return this;
        }

        public Builder setExtraInfoA(String extraInfoA) {
            this.extraInfoA = extraInfoA;
            return this;
        }

        public Builder setExtraInfoB(String extraInfoB) {
            this.extraInfoB = extraInfoB;
            return this;
        }

        public Builder setExtraInfoC(String extraInfoC) {
            this.extraInfoC = extraInfoC;
            return this;
        }
        /**
         * Can be called repeatedly; each call makes a new RouteRequest from the current values,
         * and all requests built this way share the builder's waypoints list object.
         */
        public RouteRequest build() {
            return new RouteRequest(this);
        }
    }
}
