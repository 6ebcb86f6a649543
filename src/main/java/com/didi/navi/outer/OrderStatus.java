/*
 * Holds int constants 0 through 10 under spelled-out names. The class has no state or methods, so
 * callers compare raw ints against these values.
 */
package com.didi.navi.outer;

public class OrderStatus {

    public static final int STATE_ZERO = 0;

    public static final int STATE_ONE = 1;


    public static final int STATE_TWO = 2;


    public static final int STATE_THREE = 3;


    public static final int STATE_FOUR = 4;


    public static final int STATE_FIVE = 5;


    public static final int STATE_SIX = 6;


    public static final int STATE_SEVEN = 7;


    public static final int STATE_EIGHT = 8;


    public static final int STATE_NINE = 9;

    public static final int STATE_TEN = 10;

}
