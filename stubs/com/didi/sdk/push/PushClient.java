package com.didi.sdk.push;

import com.didi.sdk.dpush.PushRcvManager;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.didi.sdk.tpush.manager.TPushManager;
import com.didichuxing.foundation.spi.ServiceLoader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the outside push SDK's client: one TCP connection to the push server (see
 * {@link com.didi.sdk.push.standin.PushServer}). Each frame is a message type, a length and the
 * payload; a received one goes to the receive listeners (SPI) whose key names its type and to the
 * data listeners of {@link PushRcvManager}; connection changes go to {@link TPushManager}'s
 * listeners.
 */
public class PushClient {

    private static final PushClient CLIENT = new PushClient();

    private final AtomicLong nextId = new AtomicLong(1);
    private Thread reader;
    private volatile Socket socket;
    private DataOutputStream out;
    public volatile PushOption option = new PushOption("127.0.0.1", 0, "");

    public static PushClient getClient() {
        return CLIENT;
    }

    public synchronized void start(PushOption option) {
        if (reader != null && reader.isAlive()) {
            return;
        }
        this.option = option;
        reader = new Thread(this::run, "push-client");
        reader.setDaemon(true);
        reader.start();
    }

    public synchronized void stop() {
        Socket s = socket;
        socket = null;
        reader = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    public boolean isConnected() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    public synchronized void send(int type, byte[] data, byte[] msgId) {
        long id = nextId.getAndIncrement();
        for (int i = 0; i < 8 && i < msgId.length; i++) {
            msgId[i] = (byte) (id >>> (56 - 8 * i));
        }
        try {
            if (out == null) {
                throw new IOException("not connected");
            }
            out.writeInt(type);
            out.writeInt(data == null ? 0 : data.length);
            out.write(data == null ? new byte[0] : data);
            out.flush();
        } catch (IOException e) {
            PushLog.log("send failed: " + e);
        }
    }

    private void run() {
        Socket s;
        DataInputStream in;
        try {
            s = new Socket(option.host, option.port);
            in = new DataInputStream(s.getInputStream());
            synchronized (this) {
                socket = s;
                out = new DataOutputStream(s.getOutputStream());
            }
        } catch (IOException e) {
            PushLog.log("connect failed: " + e);
            TPushManager.getInstance().notifyConnection(IConnectionRspListener.CODE_DISCONNECTED);
            return;
        }
        TPushManager.getInstance().notifyConnection(IConnectionRspListener.CODE_CONNECTED);
        try {
            while (true) {
                int type = in.readInt();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                deliver(type, data);
            }
        } catch (IOException e) {
            PushLog.log("connection closed: " + e);
        }
        synchronized (this) {
            if (socket == s) {
                socket = null;
                out = null;
            }
        }
        TPushManager.getInstance().notifyConnection(IConnectionRspListener.CODE_DISCONNECTED);
    }

    private void deliver(int type, byte[] data) {
        long key = PushKey.Creator.createPushMsgKey(type).generateKey();
        for (PushReceiveListener listener : ServiceLoader.load(PushReceiveListener.class)) {
            if (!(listener instanceof PushKey) || ((PushKey) listener).generateKey() == key) {
                try {
                    listener.onReceive(new ByteArrayPushResponse(type, data));
                } catch (RuntimeException e) {
                    PushLog.log("receive listener failed: " + e);
                }
            }
        }
        PushRcvManager.getInstance().dispatch(type, data);
    }
}
