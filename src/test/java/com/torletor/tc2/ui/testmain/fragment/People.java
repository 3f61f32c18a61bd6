package com.torletor.tc2.ui.testmain.fragment;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;
import com.torletor.tc2.fragments.FragmentFactory;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.ui.MainActivity;
import com.torletor.tc2.utils.ConfigUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import io.rong.imlib.RongIMClient;
import stubs.server.AppServer;

/** The discover tests' people: women made through the server's routes, the app's man logged in, the
 *  main screen opened as the splash opens it. */
public final class People {
    /** The main screen of the running test, closed by close(). */
    private static ActivityController<MainActivity> screen;

    private People() {
    }

    /** A woman with a photo, a birthday and a city; returns her token. */
    public static String woman(AppServer server, String phone, String nick, String photo, String city) throws Exception {
        String token = account(server, phone, "0", nick);
        call(server, token, ApiUrls.UPDATE_INFO, Map.of("photo", photo, "birthday", "1998-03-02", "city", city));
        return token;
    }

    /** The app's user, a man of that city, logged in with the config loaded as the splash loads it. */
    public static String man(AppServer server, String city) throws Exception {
        String token = account(server, "13900000009", "1", "阿强");
        call(server, token, ApiUrls.UPDATE_INFO, Map.of("city", city));
        loginApp(server, token);
        ConfigUtils.fetchConfig(null);
        runUntil(() -> WebUrlModel.imgPrefix != null && WebUrlModel.imgPrefix.startsWith(server.baseUrl()));
        return token;
    }

    /** The main screen as the splash starts it, once the IM client is connected. */
    public static MainActivity main() throws Exception {
        // the app's tab fragments are made once per process: a fresh set, as in a new process
        AppServicesHolder.appServices.fragmentFactory = new FragmentFactory();
        screen = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("tourist", 1)).setup();
        run(1500);
        MainActivity main = screen.get();
        runUntil(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        // what the main screen started on its way (the permission prompts) is not under test
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        return main;
    }

    /** Ends the main screen of the test, as leaving the app does, and runs what it left on the main
     *  looper: its tabs leave the event bus and its handlers stop, so nothing of this test's screen
     *  answers the events, IM messages and clicks of the tests after it. Call before stopping the server. */
    public static void close() throws InterruptedException {
        if (screen != null) {
            screen.pause().stop().destroy();
            screen = null;
            run(500);
        }
    }

    /** The IM messages that reached the user of this token. */
    public static JSONArray messages(AppServer server, String token) {
        try {
            String im = call(server, token, ApiUrls.GET_IM_TOKEN, Map.of()).getJSONObject("data").getString("token");
            JSONObject answer = call(server, null, "/im/poll", Map.of("token", im, "after", "0"));
            return answer.getJSONObject("data").getJSONArray("messages");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
