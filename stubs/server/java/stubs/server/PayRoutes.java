// Part of the replacement of the app's backend (see AppServer): the routes of coins, VIP and income (A14, A15, A16).
package stubs.server;

import java.util.Map;

class PayRoutes {
    private final AppServer s;

    PayRoutes(AppServer s) {
        this.s = s;
    }

    void register(Map<String, AppServer.Route> routes) {
    }
}
