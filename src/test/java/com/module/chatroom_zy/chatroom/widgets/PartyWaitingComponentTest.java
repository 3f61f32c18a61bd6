/*
 * Checks the seat flow from the current user's side in a room Lily owns. In the first test the
 * seat button's sheet applies for a seat, and the same button then cancels the application. Each
 * step is checked both in the room's state as the relay holds it and on the screen's own request
 * object. In the second test Lily's invitation message is accepted and a seat is taken. The mic is
 * closed and opened again, and the seat is left, with seat data read back through entry() after
 * each step.
 */
package com.module.chatroom_zy.chatroom.widgets;

import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.RoomTestSupport;
import com.module.chatroom_zy.squeak.live.party.models.bean.PartySeat;
import com.torletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Apply for a seat and cancel; invited, take a seat, close and open the mic, leave it. */
@RunWith(RobolectricTestRunner.class)
public class PartyWaitingComponentTest {
    private RoomTestSupport rooms;
    private String lily;
    private String room;
    private ActivityChatRoom screen;

    @Before
    public void setUp() throws Exception {
        rooms = new RoomTestSupport();
        lily = rooms.woman("13900000002", "Lily", "lily.png");
        room = rooms.openRoom(lily, "Lily", "lily.png");
        screen = rooms.enter(room);
    }

    @After
    public void tearDown() {
        rooms.stop();
    }

    /** A state entry of the room as the relay keeps it. */
    private JSONObject entry(String key) throws Exception {
        // Reads all of the room's entries through the relay as Lily. Each value is a JSON string
        // that is parsed here. A missing key gives an empty object, so containsKey checks on it
        // answer false instead of failing.
        JSONObject data = rooms.relay(lily, "/im/chatroom/entry/all", Map.of("roomId", room)).getJSONObject("data");
        return data.containsKey(key) ? JSON.parseObject(data.getString(key)) : new JSONObject();
    }

    private Dialog sheet() {
        // Returns Robolectric's newest dialog, which is null before any dialog has shown. That is
        // why the first waits check it for null.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void applyingForASeatCanBeCancelled() throws Exception {
        screen.findViewById(R.id.clSeat).performClick();
        // Waits for the sheet that carries the apply button, not just any dialog.
        assertTrue(runUntil(() -> sheet() != null && sheet().isShowing() && sheet().findViewById(R.id.tv_apply_join) != null));
        RoomTestSupport.clickGap();
        sheet().findViewById(R.id.tv_apply_join).performClick();
        assertTrue(runUntil(() -> {
            try {
                // The application counts once the current user's id is a key of
                // announcerRequestList.
                return entry("announcerRequestList").containsKey(rooms.me);
            } catch (Exception e) {
                return false;
            }
        }));
        // The screen's own request state must agree with the relay and report waiting.
        assertTrue(screen.kvChatRoomAnnouncerRequest.isWaiting());

        RoomTestSupport.clickGap();
        screen.findViewById(R.id.clSeat).performClick();
        assertTrue(runUntil(() -> sheet().isShowing() && sheet().findViewById(R.id.tv_apply_join) != null));
        RoomTestSupport.clickGap();
        // The same apply button, tapped while waiting, withdraws the application: the key leaves
        // the list and waiting turns false.
        sheet().findViewById(R.id.tv_apply_join).performClick();
        assertTrue(runUntil(() -> {
            try {
                return !entry("announcerRequestList").containsKey(rooms.me);
            } catch (Exception e) {
                return false;
            }
        }));
        assertFalse(screen.kvChatRoomAnnouncerRequest.isWaiting());
    }

    @Test
    public void invitedISitDownUseTheMicAndLeave() throws Exception {
        // Sends Lily's interactionMessage of type 2 with the current user as its only target,
        // which plays the invitation. The sheet it opens carries the accept button.
        rooms.say(lily, "Lily", room, "interactionMessage", "{\"sourceUser\":{\"userId\":" + rooms.uid(lily)
                + ",\"nickname\":\"Lily\",\"portrait\":\"lily.png\",\"gender\":0},\"targetUsers\":[{\"userId\":" + rooms.me + "}],\"type\":2}");
        assertTrue(runUntil(() -> sheet() != null && sheet().isShowing() && sheet().findViewById(R.id.id_accept) != null));
        sheet().findViewById(R.id.id_accept).performClick();
        assertTrue(runUntil(() -> screen.kvChatRoomSeatManage.isSeat()));
        // The seat is kept now so that its number can find the seat_N entry after leaving.
        PartySeat mine = screen.kvChatRoomSeatManage.getMySeatData();
        // the seat is mine at once; the room's entry when the write arrives
        assertTrue(runUntil(() -> {
            try {
                return entry("seatData").toJSONString().contains("\"userId\":" + rooms.me);
            } catch (Exception e) {
                return false;
            }
        }));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnMyRoomMicOperate).getVisibility());

        // the mic closed (state 4) and opened again (state 3)
        RoomTestSupport.clickGap();
        screen.findViewById(R.id.btnMyRoomMicOperate).performClick();
        // The seat state changes to 4 at the click. The engine's mic and the toast are awaited
        // afterwards.
        assertEquals(4, screen.kvChatRoomSeatManage.getMySeatData().getState());
        assertTrue(runUntil(() -> screen.agora.isMicOpen() == false));
        assertTrue(runUntil(() -> "静音".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        RoomTestSupport.clickGap();
        screen.findViewById(R.id.btnMyRoomMicOperate).performClick();
        assertEquals(3, screen.kvChatRoomSeatManage.getMySeatData().getState());
        // Reopening is checked on the engine at once, and only the toast is awaited.
        assertTrue(screen.agora.isMicOpen());
        assertTrue(runUntil(() -> "取消静音".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));

        RoomTestSupport.clickGap();
        // The seat icon leaves the seat. The screen must stop reporting a seat before the relay
        // entry is checked.
        screen.findViewById(R.id.tvSeatIcon).performClick();
        assertTrue(runUntil(() -> !screen.kvChatRoomSeatManage.isSeat()));
        assertTrue(runUntil(() -> {
            try {
                // After leaving, the seat's entry remains in seatInfo, but its seatUser is gone.
                return !entry("seatData").getJSONObject("seatInfo").getJSONObject("seat_" + mine.getSeat()).containsKey("seatUser");
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
