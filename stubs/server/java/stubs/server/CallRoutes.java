// Part of the replacement of the app's backend (see AppServer): the routes of one-to-one calls and their billing (A11).
package stubs.server;

import java.util.Map;

class CallRoutes {
    private final AppServer s;

    CallRoutes(AppServer s) {
        this.s = s;
    }

    void register(Map<String, AppServer.Route> routes) {
    }
}
