package com.module.chatroom_zy.chatroom;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;
import com.torletor.app.AppTestSupport;
import com.torletor.tc2.utils.RongIMTools;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.AppServer;

/** What the room tests share: the app user Tom logged in and connected to the IM relay, other users
 *  acting in rooms through the relay's room paths, and a room screen opened as the list opens it. */
public final class RoomTestSupport {
    public final AppServer server = AppTestSupport.startServer();
    public String me;
    public String myToken;
    private final Map<String, String> imTokens = new HashMap<>();
    private final List<ActivityController<ActivityChatRoom>> screens = new ArrayList<>();

    /** Tom (a man) logs in, the app connects to the IM service; the microphone may be used. */
    public RoomTestSupport() throws Exception {
        myToken = AppTestSupport.account(server, "13900000001", "1", "Tom");
        me = AppTestSupport.loginApp(server, myToken).getuId();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        boolean[] connected = {false};
        RongIMTools.connectRongIM(RuntimeEnvironment.getApplication(), imToken(myToken), code -> connected[0] = code == 200);
        AppTestSupport.runUntil(() -> connected[0]);
    }

    public String imToken(String token) throws Exception {
        if (!imTokens.containsKey(token)) {
            imTokens.put(token, AppTestSupport.call(server, token, ApiUrls.GET_IM_TOKEN, Map.of()).getJSONObject("data").getString("token"));
        }
        return imTokens.get(token);
    }

    /** A woman with a photo, logged in on the server. */
    public String woman(String phone, String nick, String photo) throws Exception {
        String token = AppTestSupport.account(server, phone, "0", nick);
        server.putFile(photo, new byte[]{1});
        AppTestSupport.call(server, token, ApiUrls.UPDATE_INFO, Map.of("photo", photo));
        return token;
    }

    public String uid(String token) {
        return server.uidOf(token);
    }

    /** That user's room (created if needed), which her own app has set up: she is in it, on seat 0. */
    public String openRoom(String token, String nick, String photo) throws Exception {
        String room = AppTestSupport.call(server, token, ApiUrls.CHATROOM_CREATE, Map.of()).getJSONObject("data").getString("chatroomId");
        String uid = uid(token);
        relay(token, "/im/chatroom/join", Map.of("roomId", room));
        relay(token, "/im/chatroom/entry/set", Map.of("roomId", room, "key", "baseInfo", "value",
                "{\"RO\":{\"id\":\"" + uid + "\",\"nickname\":\"" + nick + "\",\"portrait\":\"" + photo + "\",\"gender\":0},"
                        + "\"RI\":{\"name\":\"" + nick + "的派对\"},\"PI\":{\"content\":\"欢迎\"},\"isKV\":true}"));
        StringBuilder seats = new StringBuilder("{\"seatInfo\":{\"seat_0\":{\"seat\":0,\"state\":3,\"userId\":" + uid
                + ",\"seatUser\":{\"userId\":" + uid + ",\"nickname\":\"" + nick + "\",\"portrait\":\"" + photo + "\",\"gender\":0}}");
        for (int i = 1; i < 9; i++) {
            seats.append(",\"seat_").append(i).append("\":{\"seat\":").append(i).append(",\"state\":1}");
        }
        relay(token, "/im/chatroom/entry/set", Map.of("roomId", room, "key", "seatData", "value", seats + "}}"));
        return room;
    }

    /** A call to the IM relay as that user. */
    public JSONObject relay(String token, String path, Map<String, String> params) throws Exception {
        return AppTestSupport.call(server, imToken(token), path, params);
    }

    /** A room message (ChatroomText) of that type from that user. */
    public void say(String token, String nick, String room, String type, String content) throws Exception {
        JSONObject text = new JSONObject();
        text.put("id", uid(token));
        text.put("content", content);
        text.put("extra", new JSONObject().fluentPut("type", type).toJSONString());
        text.put("user", new JSONObject().fluentPut("id", uid(token)).fluentPut("name", nick)
                .fluentPut("extra", "{\"gender\":0,\"role\":0}"));
        relay(token, "/im/send", Map.of("type", "4", "targetId", room, "objectName", "RC:Chatroom:Text", "content", text.toJSONString()));
    }

    /** The room screen as the list, the search or the password dialog opens it. */
    public ActivityChatRoom enter(String room) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityChatRoom.class);
        intent.putExtra("chatroomId", room);
        intent.putExtra("cName", "party_" + room);
        ActivityController<ActivityChatRoom> controller = Robolectric.buildActivity(ActivityChatRoom.class, intent).setup();
        screens.add(controller);
        AppTestSupport.run(2000);
        return controller.get();
    }

    /** Lets the app's click guard (500 ms of real time between clicks) pass the next click. */
    public static void clickGap() throws InterruptedException {
        AppTestSupport.run(1500);
    }

    /** Closes the room screens (they leave the event bus) and stops the server. */
    public void stop() {
        for (ActivityController<ActivityChatRoom> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }
}
