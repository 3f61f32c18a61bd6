// Part of the replacement of the app's backend (see AppServer): the routes of profiles, the Me tab and verification (A04, A05, A06).
package stubs.server;

import java.util.Map;

class ProfileRoutes {
    private final AppServer s;

    ProfileRoutes(AppServer s) {
        this.s = s;
    }

    void register(Map<String, AppServer.Route> routes) {
    }
}
