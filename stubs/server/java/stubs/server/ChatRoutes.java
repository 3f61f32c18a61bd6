// Part of the replacement of the app's backend (see AppServer): the routes of private chat, gifts and chat time (A09, A10).
package stubs.server;

import java.util.Map;

class ChatRoutes {
    private final AppServer s;

    ChatRoutes(AppServer s) {
        this.s = s;
    }

    void register(Map<String, AppServer.Route> routes) {
    }
}
