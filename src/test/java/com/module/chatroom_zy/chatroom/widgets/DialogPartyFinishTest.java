/*
 * Covers two paths through the exit menu's first row. For a visitor, the row closes the screen at
 * once. For the owner, it asks for confirmation, then ends the room on the server, posts
 * closeChatroom to the room and shows DialogPartyFinish, whose cancel button closes the screen.
 * endPartyRow reaches the menu as the application's latest popup window and clicks its row 0
 * directly.
 */
package com.module.chatroom_zy.chatroom.widgets;

import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;

import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.RoomTestSupport;
import com.torletor.app.ApiUrls;
import com.torletor.app.AppTestSupport;
import com.torletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** A visitor leaves the room; the owner ends the party for everyone. */
@RunWith(RobolectricTestRunner.class)
public class DialogPartyFinishTest {
    private RoomTestSupport rooms;

    @Before
    public void setUp() throws Exception {
        rooms = new RoomTestSupport();
    }

    @After
    public void tearDown() {
        rooms.stop();
    }

    /** The exit menu's first row ("end party"). */
    private static void endPartyRow(ActivityChatRoom screen) throws Exception {
        RoomTestSupport.clickGap();
        screen.findViewById(R.id.btnExit).performClick();
        // The exit menu's content view is a ListView; performItemClick on its first child selects
        // the "end party" row without touching the screen.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(menu.getChildAt(0), 0, 0);
    }

    @Test
    public void aVisitorLeavesTheRoom() throws Exception {
        String lily = rooms.woman("13900000002", "Lily", "lily.png");
        ActivityChatRoom screen = rooms.enter(rooms.openRoom(lily, "Lily", "lily.png"));
        endPartyRow(screen);
        // As a visitor in Lily's room, Tom's screen finishes straight away, with no confirmation.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theOwnerEndsTheParty() throws Exception {
        String room = AppTestSupport.call(rooms.server, rooms.myToken, ApiUrls.CHATROOM_CREATE, Map.of())
                .getJSONObject("data").getString("chatroomId");
        ActivityChatRoom screen = rooms.enter(room);
        String lily = rooms.woman("13900000002", "Lily", "lily.png");
        // Lily joins so that a second user can check, from outside Tom's screen, that the room has
        // ended.
        rooms.relay(lily, "/im/chatroom/join", Map.of("roomId", room));
        endPartyRow(screen);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        RoomTestSupport.clickGap();
        // The right-hand button confirms ending the party.
        confirm.findViewById(com.module.chatroom.R.id.dialog_tv_right).performClick();
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogPartyFinish && ShadowDialog.getLatestDialog().isShowing()));
        // Once ended, a search for the room returns the "not found or ended" message to other
        // users.
        assertEquals("房间不存在或已结束", AppTestSupport.call(rooms.server, lily, ApiUrls.CHATROOM_SEARCH, Map.of("chatroomId", room))
                .getJSONObject("data").getString("message"));
        // The closeChatroom message reaching the relay's history tells other members that the room
        // has closed.
        assertTrue(runUntil(() -> {
            try {
                return rooms.relay(lily, "/im/chatroom/history", Map.of("roomId", room, "count", "10")).getJSONArray("data")
                        .toJSONString().contains("closeChatroom");
            } catch (Exception e) {
                return false;
            }
        }));

        RoomTestSupport.clickGap();
        // Cancel on DialogPartyFinish is what finally closes the owner's screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(screen.isFinishing());
    }
}
