/*
 * Defines a push connection that reports whether it is open or connected and its int state, sends
 * byte payloads tagged with a method and request id, and hands replies to the Listener set on it.
 */
package com.didiglobal.rabbit;

import com.didiglobal.rabbit.trans.pb.PushMsg;

public interface PushChannel {

    boolean isOpen();

    boolean isConnected();

    int getState();

    void setListener(Listener listener);

    int send(int method, byte[] url, int rid, byte[] payload, boolean encrypt);

    interface Listener {
        void response(int state, int rid, byte[] msg, PushMsg message);
    }

    /**
     * The DEFAULT never connects: state queries return false or 0, the listener is ignored, and
     * send returns 0 without sending anything.
     */
    PushChannel DEFAULT = new PushChannel() {

        @Override
        public boolean isOpen() {
            return false;
        }

        @Override
        public boolean isConnected() {
            return false;
        }

        @Override
        public int getState() {
            return 0;
        }

        @Override
        public void setListener(Listener listener) {

        }

        @Override
        public int send(int method, byte[] url, int rid, byte[] payload, boolean encrypt) {
            return 0;
        }
    };
}
