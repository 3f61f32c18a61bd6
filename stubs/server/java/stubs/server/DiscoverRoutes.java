// Part of the replacement of the app's backend (see AppServer): the routes of discovering people (A03).
package stubs.server;

import java.util.Map;

class DiscoverRoutes {
    private final AppServer s;

    DiscoverRoutes(AppServer s) {
        this.s = s;
    }

    void register(Map<String, AppServer.Route> routes) {
    }
}
