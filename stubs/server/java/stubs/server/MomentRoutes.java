// Part of the replacement of the app's backend (see AppServer): the routes of moments (A07).
package stubs.server;

import java.util.Map;

class MomentRoutes {
    private final AppServer s;

    MomentRoutes(AppServer s) {
        this.s = s;
    }

    void register(Map<String, AppServer.Route> routes) {
    }
}
