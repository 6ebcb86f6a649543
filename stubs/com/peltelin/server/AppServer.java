package com.peltelin.server;

import com.didi.sdk.business.api.RequestEnvService;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's server (every server address the code names; RequestEnvService sends
 * them all here): a real HTTP server on 127.0.0.1 that keeps in memory what the app sets and
 * answers the app's requests from that state.
 *
 * {@link #start()} listens on a free port and points the app at it (the system property
 * RequestEnvService.SERVER_PROPERTY). Each api is answered by one {@link Handler}, found by the
 * request path without its leading "/" (e.g. "dIndex/index"). To add an api for every run, add a
 * line to the constructor and a method below; for one run, call {@link #handle}.
 */
public final class AppServer {

    /** One request as a handler sees it. */
    public static final class Call {
        public final String api;
        public final String method;
        /** Query and form params. */
        public final Map<String, String> params;
        public final String body;

        Call(String api, String method, Map<String, String> params, String body) {
            this.api = api;
            this.method = method;
            this.params = Collections.unmodifiableMap(params);
            this.body = body;
        }

        public String param(String key) {
            return params.get(key);
        }
    }

    public interface Handler {
        /** The answer: a String is sent as is, anything else as JSON. Throws Failure for an error status. */
        Object answer(Call call) throws Failure;
    }

    /** An error answer: HTTP status, and {"errno": status, "errmsg": message} as body. */
    public static final class Failure extends Exception {
        final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** What the app has set and what the server answers from; handlers read and write it. */
    public final Map<String, Object> state = new ConcurrentHashMap<>();

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private final HttpServer http;

    private AppServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        // apis every run answers, one line each: handle("dSomeApi/index", this::someApi);
        HomeApis.install(this);
        handle("order/cancel", this::cancelOrder);
        handle("dGetRunningOrder/index", this::runningOrder);
        handle("driver/state/detect", this::detectState);
        handle("server/msgmonitor/update", this::pushArrival);
    }

    /** Starts a server on a free port of 127.0.0.1 and points the app at it. */
    public static AppServer start() throws IOException {
        AppServer server = new AppServer();
        server.http.start();
        System.setProperty(RequestEnvService.SERVER_PROPERTY, server.address());
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** host:port */
    public String address() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    public AppServer handle(String api, Handler handler) {
        handlers.put(api, handler);
        return this;
    }

    // ---- server config (BizServerConfigBiz.doGetConfig(api): GET api?version&apptype&ostype&phone)

    /** Keeps the config the server gives for api to one os type (1 Android, 2 iOS). */
    public AppServer putConfig(String api, int ostype, String config) {
        state.put("config:" + api + ":" + ostype, config);
        return handle(api, this::config);
    }

    private Object config(Call call) throws Failure {
        Object config = state.get("config:" + call.api + ":" + call.param("ostype"));
        if (config == null) {
            throw new Failure(404, "no config " + call.api + " for ostype " + call.param("ostype"));
        }
        return config;
    }

    // ---- driver state (StateDetectManager: GET driver/state/detect?uid); a test blocks an account
    // with state "blocked:<uid>"

    private Object detectState(Call call) {
        Map<String, Object> answer = new LinkedHashMap<>();
        boolean blocked = state.containsKey("blocked:" + call.param("uid"));
        answer.put("errno", blocked ? 1 : 0);
        answer.put("errmsg", blocked ? "account blocked" : "ok");
        return answer;
    }

    // ---- orders (OrderCancelHelper: POST order/cancel oid&reason)

    private Object cancelOrder(Call call) throws Failure {
        String oid = call.param("oid");
        if (oid == null || oid.isEmpty()) {
            throw new Failure(400, "no oid");
        }
        boolean again = state.putIfAbsent("cancelled:" + oid, String.valueOf(call.param("reason"))) != null;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errno", again ? 1 : 0);
        answer.put("errmsg", again ? "order " + oid + " is cancelled already" : "ok");
        return answer;
    }

    // ---- running order (OrderServingProviderImpl: GET dGetRunningOrder/index?uid); none unless a
    // test or the start command puts the driver's order under runningOrderKey(uid)

    /** The state key of a driver's running order: a map with "oid" and "status". */
    public static String runningOrderKey(String uid) {
        return "running_order:" + uid;
    }

    private Object runningOrder(Call call) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errno", 0);
        answer.put("data", state.get(runningOrderKey(call.param("uid"))));
        return answer;
    }

    // ---- push arrival report (MsgGateUpload: GET server/msgmonitor/update?p_id&state&token)

    /** Keeps the state reported for a push id as "msgmonitor:<p_id>". */
    private Object pushArrival(Call call) {
        state.put("msgmonitor:" + call.param("p_id"), call.param("state"));
        return Collections.singletonMap("errno", 0);
    }

    // ---- HTTP

    private void serve(HttpExchange exchange) throws IOException {
        String api = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, params);
        }
        int status = 200;
        String answer;
        try {
            Handler handler = handlers.get(api);
            if (handler == null) {
                throw new Failure(404, "no handler for api " + api);
            }
            Object result = handler.answer(new Call(api, exchange.getRequestMethod(), params, body));
            answer = result instanceof String ? (String) result : gson.toJson(result);
        } catch (Failure f) {
            status = f.status;
            answer = error(f.status, f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = error(500, e.toString());
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String error(int errno, String errmsg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("errno", errno);
        map.put("errmsg", errmsg);
        return gson.toJson(map);
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
