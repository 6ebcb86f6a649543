/*
 * Contract for reading a byte array with parse, which may throw, and exposing a RouteRequest
 * through getEvent. It also declares int code constants.
 */
package com.didi.navi.outer;

public interface EventParser {
    int CODE_ONE = 1;
    int CODE_TWO = 2;
    int CODE_THREE = 3;
    int CODE_FOUR = 4;
    int CODE_FIVE = 5;
    int CODE_SIX = 6;
    int CODE_SEVEN = 7;
    int CODE_EIGHT = 8;
    int CODE_NINE = 9;
    int CODE_TWENTY_THOUSAND_ONE = 20001;

    void parse(byte[] bytes) throws Exception;

    RouteRequest getEvent();
}
