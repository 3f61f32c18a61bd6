// Part of the replacement of the app's backend (see AppServer): the routes of party chat rooms, their gifts and effects (A12, A13).
package stubs.server;

import java.util.Map;

class ChatroomRoutes {
    private final AppServer s;

    ChatroomRoutes(AppServer s) {
        this.s = s;
    }

    void register(Map<String, AppServer.Route> routes) {
    }
}
