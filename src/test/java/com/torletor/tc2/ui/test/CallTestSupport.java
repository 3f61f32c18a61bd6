package com.torletor.tc2.ui.test;

import static com.torletor.app.AppTestSupport.fetchConfig;
import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.forgetClicks;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.tc2.models.LoginUser;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.service.WebSocketService;
import com.torletor.tc2.utils.RongIMTools;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import io.rong.imlib.RongIMClient;

import java.util.List;
import java.util.Map;

import stubs.server.AppServer;

/**
 * What the call tests share: the server, the app's user Tom (a man, logged in, the config loaded, the
 * resource pack in place, connected to the IM service as the app connects) and Lily (a woman) acting
 * through the server; the billing service once a screen starts it.
 */
public final class CallTestSupport {
    public final AppServer server;
    public final String tomToken;
    public final String lilyToken;
    public final String lilyId;
    public LoginUser tom;
    private ServiceController<WebSocketService> billing;

    public CallTestSupport() throws Exception {
        server = startServer();
        tomToken = account(server, "13900000011", "1", "Tom");
        lilyToken = account(server, "13900000012", "0", "Lily");
        lilyId = server.uidOf(lilyToken);
        call(server, lilyToken, ApiUrls.UPDATE_INFO, Map.of("photo", "avatar-red.png"));
        tom = loginApp(server, tomToken);
        App.setResourceState(1);
        fetchConfig();
        assertTrue(runUntil(() -> WebUrlModel.imgPrefix != null));
        RongIMTools.loginRongIM(App.getAppContext(), tom, null);
        assertTrue(runUntil(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    public void stop() {
        if (billing != null) {
            billing.destroy();
        }
        server.stop();
    }

    /** Tom's order of coins and VIP days, paid (as only a test may); the app's login user follows. */
    public void pay(int coins, int vipDays) throws Exception {
        server.markPaid(server.placeOrder(server.uidOf(tomToken), coins, vipDays));
        tom = loginApp(server, tomToken);
    }

    /** Tom's coins and Lily's income on the server. */
    public int coins() throws Exception {
        return call(server, tomToken, ApiUrls.USER_BALANCE, Map.of()).getJSONObject("data").getIntValue("result");
    }

    public int lilyIncome() throws Exception {
        return call(server, lilyToken, ApiUrls.CHECK_CALL_PRICE, Map.of("price", "0")).getJSONObject("data").getIntValue("currentIncome");
    }

    /** Starts the billing service the screens asked for, as the system does (created once). */
    public void startBilling() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (billing == null && WebSocketService.class.getName().equals(intent.getComponent().getClassName())) {
                billing = Robolectric.buildService(WebSocketService.class, intent).create();
            }
        }
    }

    /** Opens the screen of that intent, marks it the task's front screen and starts the billing it asks for. */
    public <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) throws InterruptedException {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = c.get().getComponentName();
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        startBilling();
        return c;
    }

    /** A tap, the click guards' memory of earlier taps forgotten (a person's taps are seconds apart). */
    public void click(View v) {
        forgetClicks();
        v.performClick();
    }

    /** Lily sends Tom a message of that type over the IM relay. */
    public void lilySends(String objectName, String json) throws Exception {
        JSONObject answer = call(server, null, "/im/send", Map.of("token", imToken(lilyToken), "type", "1",
                "targetId", tom.getuId(), "objectName", objectName, "content", json));
        assertTrue(answer.toJSONString(), answer.getIntValue("code") == 200);
    }

    /** Lily's side of the call channel: she joins the channel she names, or the newest call made to her. */
    public JSONObject lilyJoins(String channel) throws Exception {
        return call(server, lilyToken, "/rtc/join", channel == null ? Map.of() : Map.of("channel", channel));
    }

    public JSONObject lilyLeaves() throws Exception {
        return call(server, lilyToken, "/rtc/leave", Map.of());
    }

    /** The last message of that type that reached Lily, its content parsed, or null. */
    public JSONObject lastToLily(String objectName) throws Exception {
        JSONArray inbox = call(server, null, "/im/poll", Map.of("token", imToken(lilyToken), "after", "0"))
                .getJSONObject("data").getJSONArray("messages");
        for (int i = inbox.size() - 1; i >= 0; i--) {
            if (objectName.equals(inbox.getJSONObject(i).getString("objectName"))) {
                return JSON.parseObject(inbox.getJSONObject(i).getString("content"));
            }
        }
        return null;
    }

    /** The status of the last call message of that type to Lily, or null. */
    public Integer lastStatusToLily(String objectName) throws Exception {
        JSONObject m = lastToLily(objectName);
        return m == null ? null : m.getInteger("msgStatus");
    }

    /** Whether the last call message of that type to Lily has that status (false while the server can't say). */
    public boolean lilyGot(String objectName, int status) {
        try {
            return Integer.valueOf(status).equals(lastStatusToLily(objectName));
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether Tom's coins on the server are that many (false while the server can't say). */
    public boolean coinsAre(int coins) {
        try {
            return coins() == coins;
        } catch (Exception e) {
            return false;
        }
    }

    String imToken(String token) throws Exception {
        return call(server, token, ApiUrls.GET_IM_TOKEN, Map.of()).getJSONObject("data").getString("token");
    }
}
