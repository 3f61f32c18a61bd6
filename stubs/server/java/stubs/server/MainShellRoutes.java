// Part of the replacement of the app's backend (see AppServer): the routes of start-up and the main shell (notes/jobs.md A01, A02).
package stubs.server;

import java.util.Map;

class MainShellRoutes {
    private final AppServer s;

    MainShellRoutes(AppServer s) {
        this.s = s;
    }

    void register(Map<String, AppServer.Route> routes) {
    }
}
