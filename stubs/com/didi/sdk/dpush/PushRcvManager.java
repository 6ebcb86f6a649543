package com.didi.sdk.dpush;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the outside push SDK's listener registry: hands each received push to the data
 * listeners registered for its message type. It keeps one listener a class: registering another
 * of the same class replaces it, and unregistering removes the one of that class.
 */
public class PushRcvManager {

    private static final PushRcvManager INSTANCE = new PushRcvManager();

    private final List<AbsPushRcvDataListener> listeners = new CopyOnWriteArrayList<>();

    public static PushRcvManager getInstance() {
        return INSTANCE;
    }

    public void registerListener(AbsPushRcvDataListener listener) {
        unregisterListener(listener);
        listeners.add(listener);
    }

    public void unregisterListener(AbsPushRcvDataListener listener) {
        listeners.removeIf(l -> l.getClass() == listener.getClass());
    }

    public void dispatch(int msgType, byte[] data) {
        for (AbsPushRcvDataListener listener : listeners) {
            if (listener.getMsgType() == msgType) {
                try {
                    listener.onReceive(msgType, data);
                } catch (RuntimeException e) {
                    android.util.Log.w("Push", "listener failed", e);
                }
            }
        }
    }
}
