/*
 * Named numeric constants: byte sizes as powers of 1024, time-unit conversions between
 * milliseconds, seconds, minutes, hours and days, and fixed counts of days.
 */
package com.didi.sdk.tools;

/**
 * 数值常量集中定义（消除魔法值）。
 */
public interface NumberConstants {
    int SIZE_32 = 32;
    int COUNT_16 = 16;
    int BITS_PER_BYTE = 8;
    int BYTES_PER_KB = 1024;
    int BYTES_PER_MB = 1024 * 1024;
    long BYTES_PER_GB = 1024L * 1024 * 1024;
    /**
     * The 1024L operand makes the whole product long. Done in int arithmetic, 1024 to the fourth
     * power would overflow.
     */
    long BYTES_PER_TB = 1024L * 1024 * 1024 * 1024;

    int MILLIS_PER_SECOND = 1000;
    long MILLIS_PER_MINUTE = 60_000L;
    long MILLIS_PER_HOUR = 3600_000L;
    long MILLIS_PER_DAY = 24 * 3600_000L;
    int SECONDS_PER_MINUTE = 60;
    int MINUTES_PER_HOUR = 60;
    int HOURS_PER_DAY = 24;
    long MILLIS_PER_SECOND_LONG = 1000L;
    int HOURS_PER_DAY_SHORT = 24;
    int DAYS_90 = 90;
    int DAYS_180 = 180;
    int DAYS_270 = 270;
    int DAYS_360 = 360;
    int THOUSAND = 1000;
}
