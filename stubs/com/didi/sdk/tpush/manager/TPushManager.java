package com.didi.sdk.tpush.manager;

import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.IConnectionRspListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the outside push SDK's connection manager: the connection listeners, and sending
 * through the push connection that {@link PushClient} keeps. One connection listener a class, as
 * for the data listeners.
 */
public class TPushManager {

    private static final TPushManager INSTANCE = new TPushManager();

    private final List<IConnectionRspListener> listeners = new CopyOnWriteArrayList<>();

    public static TPushManager getInstance() {
        return INSTANCE;
    }

    public void registerConnectionRspListener(IConnectionRspListener listener) {
        unregisterConnectionRspListener(listener);
        listeners.add(listener);
    }

    public void unregisterConnectionRspListener(IConnectionRspListener listener) {
        listeners.removeIf(l -> l.getClass() == listener.getClass());
    }

    public boolean isConnected() {
        return PushClient.getClient().isConnected();
    }

    /** Sends a message; the 8 bytes of msgId receive the message's id. */
    public void send(int type, byte[] data, byte[] msgId) {
        PushClient.getClient().send(type, data, msgId);
    }

    public void notifyConnection(int code) {
        for (IConnectionRspListener listener : listeners) {
            listener.onConnection(code);
        }
    }
}
