/*
 * Fixed compile-time values for the audio recorder module: package name, version code and name, a
 * false debug switch, environment name, and short tag strings, where BUSINESS_TAG equals KF_TAG.
 */
package com.didi.sdk.foundation.core.audiorecorder;

public final class AudioRecorderConstants {

    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.core.audiorecorder";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean DEBUG = false;
    public static final String ENV = "release";

    public static final String BUSINESS_TAG = "kf";
    public static final String KF_TAG = "kf";
    public static final String KF_ARM_ALL_TAG = "kfArmAll";
    public static final String HH_TAG = "hh";
    public static final String ARM_ALL_TAG = "armAll";

}
