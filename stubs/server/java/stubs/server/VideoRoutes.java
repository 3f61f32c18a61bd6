// Part of the replacement of the app's backend (see AppServer): the routes of short videos (A08).
package stubs.server;

import java.util.Map;

class VideoRoutes {
    private final AppServer s;

    VideoRoutes(AppServer s) {
        this.s = s;
    }

    void register(Map<String, AppServer.Route> routes) {
    }
}
