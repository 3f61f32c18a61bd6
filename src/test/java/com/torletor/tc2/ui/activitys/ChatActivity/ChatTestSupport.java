package com.torletor.tc2.ui.activitys.ChatActivity;

import static com.torletor.app.AppTestSupport.fetchConfig;
import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.tc2.models.LoginUser;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.utils.RongIMTools;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Map;

import stubs.server.AppServer;

/**
 * What the chat tests share: the server, the app's user Tom (a man, logged in, the config loaded,
 * connected to the IM service as the app connects) and Lily (a woman) acting through the server.
 */
public final class ChatTestSupport {
    public final AppServer server;
    public final String tomToken;
    public final String lilyToken;
    public final String lilyId;
    public LoginUser tom;

    public ChatTestSupport() throws Exception {
        this(Map.of());
    }

    /** The same, the server's CONFIG keys set as given before the app loads it. */
    public ChatTestSupport(Map<String, Object> config) throws Exception {
        server = startServer();
        config.forEach(server::setConfig);
        tomToken = account(server, "13900000001", "1", "Tom");
        lilyToken = account(server, "13900000002", "0", "Lily");
        lilyId = server.uidOf(lilyToken);
        call(server, lilyToken, ApiUrls.UPDATE_INFO, Map.of("photo", "avatar-red.png"));
        tom = loginApp(server, tomToken);
        fetchConfig();
        assertTrue(runUntil(() -> WebUrlModel.imgPrefix != null));
        RongIMTools.loginRongIM(App.getAppContext(), tom, null);
        assertTrue(runUntil(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED));
    }

    public void stop() {
        server.stop();
    }

    /** Tom's order of coins and VIP days, paid (as only a test may); the app's login user follows. */
    public void pay(int coins, int vipDays) throws Exception {
        server.markPaid(server.placeOrder(server.uidOf(tomToken), coins, vipDays));
        tom = loginApp(server, tomToken);
    }

    /** Lily sends Tom a message of that type over the IM relay. */
    public void lilySends(String objectName, String json) throws Exception {
        JSONObject answer = call(server, null, "/im/send", Map.of("token", imToken(lilyToken), "type", "1",
                "targetId", tom.getuId(), "objectName", objectName, "content", json));
        assertTrue(answer.toJSONString(), answer.getIntValue("code") == 200);
    }

    /** The messages that reached Lily (objectName and content of each). */
    public JSONArray lilyInbox() throws Exception {
        return call(server, null, "/im/poll", Map.of("token", imToken(lilyToken), "after", "0"))
                .getJSONObject("data").getJSONArray("messages");
    }

    /** The last message that reached Lily, its content parsed, or null. */
    public JSONObject lastToLily(String objectName) throws Exception {
        JSONArray inbox = lilyInbox();
        for (int i = inbox.size() - 1; i >= 0; i--) {
            if (objectName.equals(inbox.getJSONObject(i).getString("objectName"))) {
                return JSON.parseObject(inbox.getJSONObject(i).getString("content"));
            }
        }
        return null;
    }

    public String imToken(String token) throws Exception {
        return call(server, token, ApiUrls.GET_IM_TOKEN, Map.of()).getJSONObject("data").getString("token");
    }

    /** The chat with Lily as the screens open it (SpaceActivity): its intent. */
    public Intent chatIntent() {
        Conversation conversation = new Conversation();
        conversation.setTargetId(lilyId);
        conversation.setConversationType(Conversation.ConversationType.PRIVATE);
        conversation.setSenderUserId(tom.getuId());
        conversation.setPortraitUrl("avatar-red.png");
        conversation.setConversationTitle("Lily");
        Bundle bundle = new Bundle();
        bundle.putParcelable("conversation", conversation);
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("extra", bundle);
    }

    /** Opens the chat with that intent; returns once its messages are listed. */
    public static ActivityController<ChatActivity> open(Intent intent) throws InterruptedException {
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        assertTrue(runUntil(() -> c.get().chatAdapter != null && c.get().messageList.getAdapter() != null));
        return c;
    }

    public ActivityController<ChatActivity> openChat() throws InterruptedException {
        return open(chatIntent());
    }

    /** The next screen the app starts (permission prompts and other outside intents skipped), else null. */
    public static Intent nextScreen() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Intent next = com.torletor.app.AppTestSupport.nextStarted();
            if (next == null || next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    /** A click, half a second (real time) after the chat's last layout pass, which the click-gap rule
     *  counts as a click. */
    public static void tap(View v) throws InterruptedException {
        Thread.sleep(600);
        v.performClick();
    }

    /** Taps until it takes effect: the send button refuses clicks for 3 s (real time) after the chat
     *  opens, and a refused click only restarts the half-second gap. */
    public static void tapUntil(View v, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 12; i++) {
            tap(v);
            for (int j = 0; j < 10; j++) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                if (done.getAsBoolean()) {
                    return;
                }
                Thread.sleep(40);
            }
        }
        throw new AssertionError("no effect of clicking " + v);
    }
}
