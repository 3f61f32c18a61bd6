package com.module.chatroom_zy.chatroom;

import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.module.chatroom_zy.chatroom.beans.PartyCommentBean;
import com.torletor.app.ApiUrls;
import com.torletor.app.AppTestSupport;
import com.torletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** In a room: its state from the IM chat room, comments with emoji and paste, the others'
 *  comments, system and game lines, following the owner. */
@RunWith(RobolectricTestRunner.class)
public class ActivityChatRoomTest {
    private RoomTestSupport rooms;

    @Before
    public void setUp() throws Exception {
        rooms = new RoomTestSupport();
    }

    @After
    public void tearDown() {
        rooms.stop();
    }

    /** The contents of the comment list's lines. */
    static List<String> comments(ActivityChatRoom screen) {
        List<String> texts = new ArrayList<>();
        for (PartyCommentBean line : screen.liveChatLayout.liveChatListView.getData()) {
            texts.add(line.content);
        }
        return texts;
    }

    /** Whether the room's history, as the relay keeps it (read by reader), holds each of these words. */
    private boolean historyHolds(String reader, String room, String... words) {
        try {
            String history = rooms.relay(reader, "/im/chatroom/history", Map.of("roomId", room, "count", "10")).getJSONArray("data").toJSONString();
            return java.util.Arrays.stream(words).allMatch(history::contains);
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void inARoomItsStateAndCommentsFollowTheRoom() throws Exception {
        String lily = rooms.woman("13900000002", "Lily", "lily.png");
        String room = rooms.openRoom(lily, "Lily", "lily.png");
        ActivityChatRoom screen = rooms.enter(room);
        assertTrue(runUntil(() -> "Lily的派对".equals(((TextView) screen.findViewById(R.id.name)).getText().toString())));
        assertEquals("Lily", ((TextView) screen.findViewById(R.id.seat0).findViewById(R.id.tv_seat_no)).getText().toString());

        // a comment with an emoji, then one pasted
        screen.findViewById(R.id.btnComment).performClick();
        assertEquals(View.VISIBLE, screen.etComment.getVisibility());
        screen.etComment.setText("大家好😀");
        RoomTestSupport.clickGap();
        screen.findViewById(R.id.iftSendMessage).performClick();
        ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "一起唱歌吧"));
        screen.etComment.onTextContextMenuItem(android.R.id.paste);
        assertEquals("一起唱歌吧", screen.etComment.getText().toString());
        RoomTestSupport.clickGap();
        screen.findViewById(R.id.iftSendMessage).performClick();
        assertTrue(runUntil(() -> comments(screen).containsAll(List.of("大家好😀", "一起唱歌吧"))));
        // the list shows them at once; the relay stores them when the sends arrive
        assertTrue(runUntil(() -> historyHolds(lily, room, "大家好😀", "一起唱歌吧")));

        // Lily's comment, a system line and her game line reach the list
        rooms.say(lily, "Lily", room, "normalText", "欢迎欢迎");
        rooms.say(lily, "Lily", room, "systemInfo", "房间公告：文明聊天");
        rooms.say(lily, "Lily", room, "leisureGame", "{\"type\":2,\"result\":201}");
        assertTrue(runUntil(() -> comments(screen).containsAll(List.of("欢迎欢迎", "房间公告：文明聊天", "{\"type\":2,\"result\":201}"))));
        // the last line shows in the list, which follows the newest
        assertTrue(runUntil(() -> screen.liveChatLayout.liveChatListView.findViewHolderForAdapterPosition(4) != null));

        // I follow the owner: the button goes, the server has it
        View follow = screen.findViewById(R.id.tv_follow_owner);
        assertTrue(runUntil(() -> follow.getVisibility() == View.VISIBLE));
        RoomTestSupport.clickGap();
        follow.performClick();
        assertEquals(View.GONE, follow.getVisibility());
        assertTrue(runUntil(() -> {
            try {
                return AppTestSupport.call(rooms.server, rooms.myToken, ApiUrls.USER_IS_FOLLOW, Map.of("followId", rooms.uid(lily)))
                        .getJSONObject("data").getIntValue("isFollow") == 1;
            } catch (Exception e) {
                return false;
            }
        }));
    }

    /** A throw of the dice goes to the room as a game line. */
    @Test
    public void myDiceThrowGoesToTheRoomAsAGameLine() throws Exception {
        String lily = rooms.woman("13900000002", "Lily", "lily.png");
        String room = rooms.openRoom(lily, "Lily", "lily.png");
        ActivityChatRoom screen = rooms.enter(room);
        screen.findViewById(R.id.btnGame).performClick();
        Dialog games = ShadowDialog.getLatestDialog();
        assertTrue(games.isShowing());
        RoomTestSupport.clickGap();
        games.findViewById(R.id.id_throw).performClick();
        assertTrue(runUntil(() -> !games.isShowing() && comments(screen).stream().anyMatch(c -> c.startsWith("{\"type\":1,\"result\":10"))));
        assertTrue(runUntil(() -> historyHolds(lily, room, "leisureGame", "result")));
    }
}
