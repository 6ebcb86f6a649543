package com.peltelin.server;

import java.util.Collections;
import java.util.Map;

/**
 * Part of the app-server stand-in (see AppServer): the home screen's apis. The home data, rewards,
 * side bar, activities and popup banners are what a test (or the start command) put in the
 * server's state under the keys below, else an answer with no data; the driver's online state is
 * what the app last set.
 */
public final class HomeApis {

    /** State keys: the JSON answer of each api. */
    public static final String INDEX = "home:index";
    public static final String ACTS = "home:acts";
    public static final String INFO = "home:info";
    public static final String FLOW_ACTS = "home:flowActs";
    public static final String POPUP = "home:popup";
    /** The driver's online state: 1 online, 0 offline. */
    public static final String ONLINE_STATUS = "online_status";

    private static final String NO_DATA = "{\"errno\":0,\"data\":{}}";

    private HomeApis() {
    }

    static void install(AppServer server) {
        server.handle("dIndex/index", call -> answer(server, INDEX,
                "{\"errno\":0,\"data\":{\"unionVersion\":0,\"driverInfo\":{\"regStatus\":1}}}"));
        server.handle("dGetIndexActs/index", call -> answer(server, ACTS, NO_DATA));
        server.handle("dInfo/index", call -> answer(server, INFO, NO_DATA));
        server.handle("dLorretroActs", call -> answer(server, FLOW_ACTS, NO_DATA));
        server.handle("dIndexPopup/index", call -> answer(server, POPUP, NO_DATA));
        server.handle("dSetOnlineStatus/index", call -> {
            String status = call.param("online_status");
            if (!"0".equals(status) && !"1".equals(status)) {
                throw new AppServer.Failure(400, "bad online_status " + status);
            }
            server.state.put(ONLINE_STATUS, Integer.parseInt(status));
            return onlineStatus(server);
        });
        server.handle("dGetOnlineStatus/index", call -> onlineStatus(server));
    }

    private static Object answer(AppServer server, String key, String otherwise) {
        Object answer = server.state.get(key);
        return answer != null ? answer : otherwise;
    }

    private static Map<String, Object> onlineStatus(AppServer server) {
        Map<String, Object> answer = new java.util.LinkedHashMap<>();
        answer.put("errno", 0);
        answer.put("data", Collections.singletonMap("online_status", server.state.getOrDefault(ONLINE_STATUS, 0)));
        return answer;
    }
}
