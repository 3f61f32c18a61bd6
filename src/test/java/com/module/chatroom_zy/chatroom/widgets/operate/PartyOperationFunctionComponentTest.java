/*
 * Exercises the owner's tools in a room the current user creates, with Lily joined through the
 * relay. In the first test Lily is written straight into the waiting list. The owner opens the
 * tool panel and moves her up, and the test then taps seat 2, checks her there on the relay and on
 * screen, and removes her through the seat's panel. In the second test the owner opens the online
 * users' list and taps Lily's invite button. The test then checks the toast and the invitation
 * message in the room history. Seat state is read back through seat(n).
 */
package com.module.chatroom_zy.chatroom.widgets.operate;

import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The owner's tools: a user on the waiting list moved up to a chosen seat and taken off
 *  it again; an online user invited to a seat. */
@RunWith(RobolectricTestRunner.class)
public class PartyOperationFunctionComponentTest {
    private RoomTestSupport rooms;
    private String room;
    private String lily;
    private ActivityChatRoom screen;

    @Before
    public void setUp() throws Exception {
        rooms = new RoomTestSupport();
        room = AppTestSupport.call(rooms.server, rooms.myToken, ApiUrls.CHATROOM_CREATE, Map.of())
                .getJSONObject("data").getString("chatroomId");
        screen = rooms.enter(room);
        lily = rooms.woman("13900000002", "Lily", "lily.png");
        // Lily's join is what lets the invite test find her uid among the screen's online users.
        rooms.relay(lily, "/im/chatroom/join", Map.of("roomId", room));
    }

    @After
    public void tearDown() {
        rooms.stop();
    }

    private JSONObject seat(int n) throws Exception {
        // seatData is stored as one JSON string. It holds seatInfo with one object per seat under
        // "seat_" plus the seat's number.
        String seats = rooms.relay(lily, "/im/chatroom/entry/all", Map.of("roomId", room)).getJSONObject("data").getString("seatData");
        return JSON.parseObject(seats).getJSONObject("seatInfo").getJSONObject("seat_" + n);
    }

    @Test
    public void theOwnerSeatsAWaitingUserAndTakesHerOff() throws Exception {
        String lilyId = rooms.uid(lily);
        // The waiting list is a map keyed by uid. Writing it directly puts Lily on the list
        // without her applying through the UI.
        rooms.relay(lily, "/im/chatroom/entry/set", Map.of("roomId", room, "key", "announcerRequestList", "value",
                "{\"" + lilyId + "\":{\"userId\":" + lilyId + ",\"nickname\":\"Lily\",\"portrait\":\"lily.png\",\"gender\":0}}"));
        // the room's state is polled every 10 s
        AppTestSupport.run(8000);
        // Waits until the screen's own copy of the list holds her uid before the panel is opened.
        assertTrue(runUntil(() -> screen.kvChatRoomAnnouncerRequest.jsonData.containsKey(lilyId)));
        RoomTestSupport.clickGap();
        screen.findViewById(R.id.rlOptPanel).performClick();
        assertTrue(runUntil(() -> screen.partyOperationFunctionComponent.getDialog() != null
                && screen.partyOperationFunctionComponent.getDialog().findViewById(R.id.tv_chat_room_waiting_user_open_ard_move_up) != null));
        RoomTestSupport.clickGap();
        screen.partyOperationFunctionComponent.getDialog().findViewById(R.id.tv_chat_room_waiting_user_open_ard_move_up).performClick();
        // Moving up before a seat is chosen only asks for a free seat. The tap on seat 2 that
        // follows completes the move.
        assertEquals("请选择空闲座位", String.valueOf(ShadowToast.getTextOfLatestToast()));

        RoomTestSupport.clickGap();
        screen.findViewById(R.id.seat2).performClick();
        assertTrue(runUntil(() -> {
            try {
                // The seat's userId on the relay must equal Lily's uid, compared as a number.
                return seat(2).getLongValue("userId") == Long.parseLong(lilyId);
            } catch (Exception e) {
                return false;
            }
        }));
        assertTrue(runUntil(() -> "Lily".equals(((TextView) screen.findViewById(R.id.seat2).findViewById(R.id.tv_seat_no)).getText().toString())));

        RoomTestSupport.clickGap();
        screen.findViewById(R.id.seat2).performClick();
        // Tapping the now occupied seat opens the operation view. run(500) follows before its
        // leave row is clicked.
        assertTrue(runUntil(() -> screen.operationDialogView.getVisibility() == View.VISIBLE));
        AppTestSupport.run(500);
        screen.findViewById(R.id.ll_leave_seat).performClick();
        assertTrue(runUntil(() -> {
            try {
                // Taking her off clears seatUser from seat 2's entry, while the entry itself
                // remains.
                return !seat(2).containsKey("seatUser");
            } catch (Exception e) {
                return false;
            }
        }));
    }

    /** The invite button of Lily's row in the online users' list, when it shows. */
    private static View inviteLily() {
        // Scans only the rows the RecyclerView has laid out. It returns null when Lily's row is
        // not bound yet or her invite button is hidden, so the caller can poll it.
        RecyclerView users = ShadowDialog.getLatestDialog().findViewById(R.id.rv_users);
        for (int i = 0; i < users.getChildCount(); i++) {
            View row = users.getChildAt(i);
            if ("Lily".equals(((TextView) row.findViewById(R.id.chatroom_online_users_item_nickname)).getText().toString())
                    && row.findViewById(R.id.tv_invite).getVisibility() == View.VISIBLE) {
                return row.findViewById(R.id.tv_invite);
            }
        }
        return null;
    }

    @Test
    public void theOwnerInvitesAnOnlineUser() throws Exception {
        assertTrue(runUntil(() -> screen.onlineUserIds.contains(rooms.uid(lily))));
        RoomTestSupport.clickGap();
        screen.findViewById(R.id.btn_opt_more).performClick();
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_users) != null && inviteLily() != null));
        RoomTestSupport.clickGap();
        inviteLily().performClick();
        // The toast names the invited user and appears right at the click.
        assertEquals("Lily，已发送邀请", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(runUntil(() -> {
            try {
                // The invitation counts once an interactionMessage shows in the last 10 history
                // messages that Lily reads.
                return rooms.relay(lily, "/im/chatroom/history", Map.of("roomId", room, "count", "10")).getJSONArray("data")
                        .toJSONString().contains("interactionMessage");
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
