/*
 * Collects the shared constant keys, broadcast action names and flags used across the address
 * module.
 */
package com.sdk.address.util;

/**
 * 常量类
 */
public class AddressConstants {

    // 调试开关
    public static final boolean DEBUG_FLAG = false;

    /** 语言 */

    public static final String LANG_ZH_CN = "zh-CN";

    /**
     * Keys for the recommendation and suggestion switches, and for the map-choose entries tied to
     * suggestion, no-suggestion and recommendation results.
     */
    public static final String KEY_REC = "rec";
    public static final String KEY_REC_SWITCH = "rec_switch";
    public static final String KEY_SUG_SWITCH = "sug_switch";
    public static final String KEY_NORESULT_SWITCH = "noresult_switch";
    public static final String KEY_SUG_MAP_CHOOSE = "sug_map_choose_t";
    public static final String KEY_NO_SUG_MAP_CHOOSE = "no_sug_map_choose_t";
    public static final String KEY_REC_MAP_CHOOSE = "rec_map_choose_t";

    public static final String KEY_ADDR = "addr";
    public static final String KEY_CODE = "code";

    /**
     * Broadcast action names. Senders and receivers must use exactly these strings, so renaming
     * one breaks every listener that still matches the old value.
     */
    public static final String ACTION_CITY_SELECTED = "sdk_address_city_selected_action";

    public static final String ACTION_CITY_SELECTED_INNER = "sdk_address_city_selected_action_for_inner";

    public static final String ACTION_ADDRESS_SELECTED = "sdk_address_address_selected_action";

    public static final String KEY_ADDRESS_TYPE = "addressType";

    /**
     * 用于监听退出的广播
     */
    public static final String ACTION_LOGOUT = "sdk_address_logout_broadcast_action";

    /**
     * Action names for entering the confirm page by address or by way point, and for the end of a
     * native map drag.
     */
    public static final String ACTION_ENTER_CONFIRM_ADDRESS = "enter_poi_confirm_by_address_page";

    public static final String ACTION_ENTER_CONFIRM_WAY_POINT = "enter_poi_confirm_by_way_point_page";

    public static final String ACTION_NATIVE_MAP_END_DRAG = "native_map_end_drag_map";

    /**
     * Key for passing the map-choose type, with map-address as its shown value.
     */
    public static final String KEY_MAP_CHOOSE_TYPE = "map_choose_type_param";
    public static final String VALUE_MAP_ADDRESS = "map-address";

    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
}
