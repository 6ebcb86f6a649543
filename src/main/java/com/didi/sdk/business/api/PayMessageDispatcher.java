/*
 * Keeps the pay listeners and passes each pay message to every one of them in the order they were
 * added, on the caller's thread.
 */
package com.didi.sdk.business.api;

import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each pay push to the modules that listen for pay results. */
public class PayMessageDispatcher {

    public interface Listener {
        void onPayMessage(DriverMsgPayReq msg);
    }

    private static final PayMessageDispatcher INSTANCE = new PayMessageDispatcher();

    /**
     * Copy-on-write, so a listener may add or remove listeners during a dispatch; the running loop
     * keeps the list as it was when the loop began.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static PayMessageDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void dispatch(DriverMsgPayReq msg) {
        for (Listener listener : listeners) {
            listener.onPayMessage(msg);
        }
    }
}
