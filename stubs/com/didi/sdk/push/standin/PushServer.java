package com.didi.sdk.push.standin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the push server: listens on 127.0.0.1 and speaks the frames of
 * {@link com.didi.sdk.push.PushClient} (message type, length, payload). {@link #push} sends a push
 * to every connected client; what the clients send is kept in {@link #received}. The app finds it
 * through the system property "push.server" (host:port), which {@link #start} sets.
 */
public class PushServer implements AutoCloseable {

    public static final String ADDRESS_PROPERTY = "push.server";

    /** A frame a client sent. */
    public static class Frame {
        public final int type;
        public final byte[] data;

        Frame(int type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    public final List<Frame> received = new CopyOnWriteArrayList<>();
    private final List<DataOutputStream> clients = new CopyOnWriteArrayList<>();
    private final ServerSocket server;

    private PushServer(int port) throws IOException {
        server = new ServerSocket(port, 8, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::accept, "push-server");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts a server on a free port and points the app at it. */
    public static PushServer start() throws IOException {
        PushServer s = new PushServer(0);
        System.setProperty(ADDRESS_PROPERTY, s.getAddress());
        return s;
    }

    public String getAddress() {
        return "127.0.0.1:" + server.getLocalPort();
    }

    /** Waits until a client has connected; false on timeout. */
    public boolean awaitClient(long timeoutMillis) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMillis);
        while (clients.isEmpty() && System.nanoTime() < end) {
            Thread.sleep(10);
        }
        return !clients.isEmpty();
    }

    /** Sends a push of the given type and payload to every connected client. */
    public void push(int type, byte[] payload) throws IOException {
        for (DataOutputStream out : clients) {
            synchronized (out) {
                out.writeInt(type);
                out.writeInt(payload.length);
                out.write(payload);
                out.flush();
            }
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    private void accept() {
        try {
            while (true) {
                Socket socket = server.accept();
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                clients.add(out);
                Thread reader = new Thread(() -> read(socket, out), "push-server-client");
                reader.setDaemon(true);
                reader.start();
            }
        } catch (IOException closed) {
            for (DataOutputStream out : clients) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void read(Socket socket, DataOutputStream out) {
        try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
            while (true) {
                int type = in.readInt();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                received.add(new Frame(type, data));
            }
        } catch (IOException ended) {
            clients.remove(out);
        }
    }
}
