/*
 * Groups the push layer's constants in companion objects: a default host and port, two link-state
 * action strings, and one toggle key under ApolloToggles.
 */
package com.didi.sdk.foundation.push

class PushConstants {

    companion object {
        const val DEFAULT_PUSH_HOST = "push.example"
        const val DEFAULT_PUSH_PORT = 25443

        // action for LinkState Changed
        const val ACTION_PUSH_CONNECTED = "action_link_state_online"
        const val ACTION_LINK_STATE_OFFLINE = "action_link_state_offline"
    }

    class ApolloToggles {

        companion object {
            const val KFDRIVER_PUSH_CONN_TIMEOUT = "kfdriver_sdk_push_conn_timeout"
        }
    }
}
