/*
 * Carries one driver location sample with device, account, route and map-matching context for
 * upload. Values are gathered through the nested Builder's chained setters and copied into the
 * outer object by build(), which calls the public constructor. The outer class has no setters or
 * getters, so after construction its fields are read only by toString, and they change only
 * through the two shared lists. os is fixed at "Android" and cannot be set through the Builder.
 */
package com.didi.map.sdk.sharetrack.soso.inner.network.param;

import java.util.List;

public class UploadDriverLocParam {

    //os -> Android / IOS
    private String os = "Android";

    //appState -> 当前是前台还是后台
    private String appState;

    //appPage -> 当前页面
    private String appPage;

    //abnormalScene -> 异常场景
    private int abnormalScene;


    //imei -> 设备id
    private String imei;

    //token -> 用户token
    private String token;

    //didiVersion -> APP版本
    private String didiVersion;

    //driverPhoneNum -> 手机号
    private String driverPhoneNum;

    //driverId -> 司机id
    private long driverId;

    //bizType -> 业务类型
    private int bizType;

    /**
     * Integer list held by the same reference given to Builder.setEtas, so later edits to that
     * list show up here; null when never set.
     */
    private List<Integer> etas;

    /**
     * Held by reference from Builder.setEdas in the same way as etas; null when never set.
     */
    private List<Integer> edas;


    //timeStampForThisDevice -> 本机时间戳
    private long timeStampForThisDevice;

    //timeStampForGetLocation -> 获取位置的时间戳
    private long timeStampForGetLocation;

    //timeStampForGPS -> gps时间
    private long timeStampForGPS;

    //directionAngle -> 用户 GPS 行进角度
    private float directionAngle;

    //latitude -> 用户经纬度
    private double latitude;

    //longitude -> 用户经纬度
    private double longitude;

    //velocity -> 用户的gps速度
    private float velocity;

    //accuracy -> 用户的gps误差
    private float accuracy;

    //gpsSource -> 定位来源
    private String gpsSource;

    //routeId -> 导航路线id
    private String routeId;

    //geoIndex -> 路径中的索引Index
    private int geoIndex;

    //geoDistanceM -> 距离（单位米）
    private int geoDistanceM;

    //linkId -> 当前匹配点的LinkId
    private String linkId;

    //mapVersion -> 地图版本
    private String mapVersion;

    /**
     * Copies every Builder field except os, which keeps its "Android" default; fields never set on
     * the builder arrive as 0, 0.0 or null. Primitive values are snapshotted, so
     * setLatitude(1.5).build() followed by setLatitude(2.0) leaves the first object at 1.5. A null
     * builder throws NullPointerException on the first field read.
     */
    public UploadDriverLocParam(Builder builder) {
        this.appState = builder.appState;
        this.appPage = builder.appPage;
        this.abnormalScene = builder.abnormalScene;
        this.imei = builder.imei;
        this.token = builder.token;
        this.didiVersion = builder.didiVersion;
        this.driverPhoneNum = builder.driverPhoneNum;
        this.driverId = builder.driverId;
        this.bizType = builder.bizType;

        this.timeStampForThisDevice = builder.timeStampForThisDevice;
        this.timeStampForGetLocation = builder.timeStampForGetLocation;
        this.timeStampForGPS = builder.timeStampForGPS;
        this.etas = builder.etas;
        this.edas = builder.edas;
        this.directionAngle = builder.directionAngle;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.velocity = builder.velocity;
        this.accuracy = builder.accuracy;

        this.gpsSource = builder.gpsSource;
        this.routeId = builder.routeId;
        this.geoIndex = builder.geoIndex;
        this.geoDistanceM = builder.geoDistanceM;
        this.linkId = builder.linkId;
        this.mapVersion = builder.mapVersion;
    }

    @Override
    public String toString() {
        // Includes every field, token, imei and phone number among them. Most strings are
        // single-quoted, but appState, appPage and linkId are printed bare, while driverId, a
        // long, is quoted, so a driverId of 42 appears as driverId='42'.
        return "UploadDriverLocParam{" +
                "os='" + os + '\'' +
                ", appState=" + appState +
                ", appPage=" + appPage +
                ", abnormalScene=" + abnormalScene +
                ", imei='" + imei + '\'' +
                ", token='" + token + '\'' +
                ", didiVersion='" + didiVersion + '\'' +
                ", driverPhoneNum='" + driverPhoneNum + '\'' +
                ", driverId='" + driverId + '\'' +
                ", bizType=" + bizType +
                ", etas=" + etas +
                ", edas=" + edas +
                ", timeStampForThisDevice=" + timeStampForThisDevice +
                ", timeStampForGetLocation=" + timeStampForGetLocation +
                ", timeStampForGPS=" + timeStampForGPS +
                ", directionAngle=" + directionAngle +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", velocity=" + velocity +
                ", accuracy=" + accuracy +
                ", gpsSource='" + gpsSource + '\'' +
                ", routeId='" + routeId + '\'' +
                ", geoIndex=" + geoIndex +
                ", geoDistanceM=" + geoDistanceM +
                ", linkId=" + linkId +
                ", mapVersion='" + mapVersion + '\'' +
                '}';
    }

    /**
     * Mutable, chainable collector for the outer fields; each setter overwrites its value and
     * returns this. One builder may serve several build() calls, and each result gets the values
     * present at that moment, but all of them share whatever etas and edas lists were set.
     */
    public static class Builder {
        private String appState;
        private String appPage;
        private String imei;
        private String token;
        private String didiVersion;
        private String driverPhoneNum;
        private long driverId;
        private int bizType;
        private long timeStampForThisDevice;
        private long timeStampForGetLocation;
        private long timeStampForGPS;
        private float directionAngle;
        private double latitude;
        private double longitude;
        private float velocity;
        private float accuracy;
        private String gpsSource;
        private String routeId;
        private int geoIndex;
        private int geoDistanceM;
        private String linkId;
        private String mapVersion;
        private int abnormalScene;
        private List<Integer> etas;
        private List<Integer> edas;

        public Builder setAppState(String appState) {
            this.appState = appState;
            return this;
        }

        public Builder setAppPage(String appPage) {
            this.appPage = appPage;
            return this;
        }

        public Builder setAbnormalScene(int abnormalScene) {
            this.abnormalScene = abnormalScene;
            return this;
        }

        public Builder setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setDidiVersion(String didiVersion) {
            this.didiVersion = didiVersion;
            return this;
        }

        public Builder setDriverPhoneNum(String driverPhoneNum) {
            this.driverPhoneNum = driverPhoneNum;
            return this;
        }

        public Builder setDriverId(long driverId) {
            this.driverId = driverId;
            return this;
        }

        public Builder setBizType(int bizType) {
            this.bizType = bizType;
            return this;
        }

        /**
         * No clock is read here; the caller supplies all three timestamps, and any left unset stay
         * 0.
         */
        public Builder setTimeStampForThisDevice(long timeStampForThisDevice) {
            this.timeStampForThisDevice = timeStampForThisDevice;
            return this;
        }

        public Builder setTimeStampForGetLocation(long timeStampForGetLocation) {
            this.timeStampForGetLocation = timeStampForGetLocation;
            return this;
        }

        public Builder setTimeStampForGPS(long timeStampForGPS) {
            this.timeStampForGPS = timeStampForGPS;
            return this;
        }

        /**
         * Stores the list reference itself, not a copy; passing null clears a previously set list.
         */
        public Builder setEtas(List<Integer> etas) {
            this.etas = etas;
            return this;
        }

        public Builder setEdas(List<Integer> edas) {
            this.edas = edas;
            return this;
        }

        public Builder setDirectionAngle(float directionAngle) {
            this.directionAngle = directionAngle;
            return this;
        }

        /**
         * Latitude and longitude are stored as given with no range check; an unset coordinate
         * stays 0.0.
         */
        public Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder setVelocity(float velocity) {
            this.velocity = velocity;
            return this;
        }

        /**
         * Stored as given; negative or NaN values are not rejected.
         */
        public Builder setAccuracy(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder setGpsSource(String gpsSource) {
            this.gpsSource = gpsSource;
            return this;
        }

        public Builder setRouteId(String routeId) {
            this.routeId = routeId;
            return this;
        }

        public Builder setGeoIndex(int geoIndex) {
            this.geoIndex = geoIndex;
            return this;
        }

        public Builder setGeoDistanceM(int geoDistanceM) {
            this.geoDistanceM = geoDistanceM;
            return this;
        }

        public Builder setLinkId(String linkId) {
            this.linkId = linkId;
            return this;
        }

        public Builder setMapVersion(String mapVersion) {
            this.mapVersion = mapVersion;
            return this;
        }

        /**
         * Creates a new object on each call through the public constructor, and the builder stays
         * usable afterwards.
         */
        public UploadDriverLocParam build() {
            return new UploadDriverLocParam(this);
        }
    }
}
