// Part of the replacement of the app's backend (see AppServer): the routes of rankings, tasks, engagements, settings, web pages (A17-A23).
package stubs.server;

import java.util.Map;

class MiscRoutes {
    private final AppServer s;

    MiscRoutes(AppServer s) {
        this.s = s;
    }

    void register(Map<String, AppServer.Route> routes) {
    }
}
