/*
 * Groups string constants under nested interfaces: ParamKeys names the keys for order data, and
 * ActionKeys names the action strings for order events. Senders and receivers must use the same
 * constant, since lookups match the exact, case-sensitive text.
 */
package com.didi.sdk.business.api.serving;

public interface ServingKeys {
    interface Keys {
        interface ParamKeys {

            String ORDER_ID_KEY = "params_oid";
            String ORDER_STATE_KEY = "o_state";

            String PASSENGER_ID_KEY = "order_passenger_id";
            String PRODUCT_ID_KEY = "im_product_id";
            String DATA_KEY = "params_data";
            String PAY_STATUS_KEY = "params_pay_status";
            String BUSINESS_ID_KEY = "order_business_id";
            /**
             * The value is camelCase, unlike the snake_case values of the other keys here.
             */
            String ORDER_PRE_FINISHED_KEY = "isOrderPreFinished";
            String TRAVEL_ID_KEY = "params_travel_id";
        }
        interface ActionKeys {

            String ACTION_ORDER_FINISH_SUCCESS = "action_order_finish_success";
            /**
             * The value is upper case and differs from the constant's name, so code must use this
             * constant rather than retype the text.
             */
            String ACTION_PAYMENT_QUERY = "ACTION_GET_PAYMENT";
            String ACTION_ORDER_STATUS_CHANGED = "action_order_status_changed";
            String ACTION_ORDER_CANCELED_BY_DRIVER = "action_order_canceled_by_driver";
            String ACTION_ORDER_CANCEL_BY_PASSENGER = "action_order_cancel_by_passenger";
            String ACTION_STATUS_ERROR = "action_order_status_error";
            String ACTION_SERVING_ACTIVITY_FINISHED = "action_order_serving_activity_finished";
        }
    }
}
