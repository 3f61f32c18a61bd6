/*
 * Exercises the owner's settings in a room that the current user creates through CHATROOM_CREATE.
 * Every sheet is reached through the real UI: settings() opens the exit button's popup menu,
 * clicks its second row and returns the newest dialog. The first test picks the locked mode and
 * sees a two-digit password refused. It completes the password to four digits, checks the mode and
 * password on the server, then renames the room through ChangePartyInfoActivity and hands its
 * result back. The second test confirms the locked mode again and checks that the sheet still
 * shows the lock and its password. Server state is read back through CHATROOM_SEARCH in myRoom().
 */
package com.module.chatroom_zy.chatroom.widgets;

import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.RoomTestSupport;
import com.module.login_ms.widgets.InputCodeLayoutLogin;
import com.torletor.app.ApiUrls;
import com.torletor.app.AppTestSupport;
import com.torletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The owner's settings: the password mode (a too short password refused), then the
 *  room's name and introduction. */
@RunWith(RobolectricTestRunner.class)
public class PartySettingsComponentTest {
    private RoomTestSupport rooms;
    private String room;
    private ActivityChatRoom screen;

    @Before
    public void setUp() throws Exception {
        rooms = new RoomTestSupport();
        room = AppTestSupport.call(rooms.server, rooms.myToken, ApiUrls.CHATROOM_CREATE, Map.of())
                .getJSONObject("data").getString("chatroomId");
        screen = rooms.enter(room);
    }

    @After
    public void tearDown() {
        rooms.stop();
    }

    /** The settings sheet from the exit menu's second row. */
    private Dialog settings() throws Exception {
        RoomTestSupport.clickGap();
        screen.findViewById(R.id.btnExit).performClick();
        // Robolectric's shadow application keeps the latest popup window. Its content view is the
        // exit menu's ListView.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Position 1 is the second row. performItemClick takes the row view, its position and an
        // id, and the id is given here as 1.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        RoomTestSupport.clickGap();
        // The newest dialog after the click is the settings sheet, and the callers use it as such.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Any failure of the server call gives false. This lets roomModeIs be polled inside runUntil,
     * whose lambda cannot throw checked exceptions.
     */
    private boolean roomModeIs(int mode) {
        try {
            return myRoom().getIntValue("mode") == mode;
        } catch (Exception e) {
            return false;
        }
    }

    /** The owner picks the locked mode in the mode sheet and confirms it: the password dialog opens. */
    private Dialog lockedModePasswordDialog() throws Exception {
        // The mode row of the settings sheet opens the mode sheet. Its ivMode2 choice is the
        // locked mode, which the tests later find stored as mode 2.
        settings().findViewById(R.id.llRoomMode).performClick();
        RoomTestSupport.clickGap();
        Dialog modes = ShadowDialog.getLatestDialog();
        modes.findViewById(R.id.ivMode2).performClick();
        RoomTestSupport.clickGap();
        modes.findViewById(R.id.tvSure).performClick();
        // The dialog taken right after the confirm click is the password dialog. run(500) follows
        // before it is handed to the caller.
        Dialog password = ShadowDialog.getLatestDialog();
        AppTestSupport.run(500);
        return password;
    }

    private JSONObject myRoom() throws Exception {
        return AppTestSupport.call(rooms.server, rooms.myToken, ApiUrls.CHATROOM_SEARCH, Map.of("chatroomId", room))
                .getJSONObject("data").getJSONObject("chatRoom");
    }

    @Test
    public void theOwnerLocksTheRoomAndRenamesIt() throws Exception {
        Dialog password = lockedModePasswordDialog();
        ((InputCodeLayoutLogin) password.findViewById(R.id.password_view)).setCode("12");
        RoomTestSupport.clickGap();
        password.findViewById(R.id.tv_sure).performClick();
        // Two digits are refused with the too-short toast, which is compared through the app's own
        // string resource.
        assertEquals(screen.getString(R.string.setting_password_length_not_enough), String.valueOf(ShadowToast.getTextOfLatestToast()));
        // the two digits typed stay: two more complete the password
        ((InputCodeLayoutLogin) password.findViewById(R.id.password_view)).setCode("34");
        RoomTestSupport.clickGap();
        password.findViewById(R.id.tv_sure).performClick();
        // Four digits ("12" then "34") are accepted. The server then holds mode 2, and its
        // password check accepts "1234".
        assertTrue(runUntil(() -> roomModeIs(2)));
        assertTrue(AppTestSupport.call(rooms.server, rooms.myToken, ApiUrls.CHATROOM_CHECK_PASSWORD,
                Map.of("chatroomId", room, "password", "1234")).getJSONObject("data").getBooleanValue("flag"));

        settings().findViewById(R.id.llChangeRoom).performClick();
        Intent change = nextStarted();
        // Robolectric does not start activities on its own, so the captured intent is built into a
        // real ChangePartyInfoActivity, which then gets the new name and introduction.
        ChangePartyInfoActivity info = Robolectric.buildActivity(ChangePartyInfoActivity.class, change).setup().get();
        info.etName.setText("周末K歌房");
        info.etIntroduce.setText("每晚八点开唱");
        RoomTestSupport.clickGap();
        info.findViewById(R.id.tv_update_party_info).performClick();
        // The room screen gets the edit screen's result code and intent, as it would when that
        // screen finishes. Only the room name is then checked on the server.
        shadowOf(screen).receiveResult(change, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertTrue(runUntil(() -> {
            try {
                return "周末K歌房".equals(myRoom().getString("roomName"));
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void confirmingTheLockedModeAgainKeepsThePassword() throws Exception {
        Dialog password = lockedModePasswordDialog();
        ((InputCodeLayoutLogin) password.findViewById(R.id.password_view)).setCode("1234");
        RoomTestSupport.clickGap();
        password.findViewById(R.id.tv_sure).performClick();
        assertTrue(runUntil(() -> roomModeIs(2)));

        // the mode sheet, opened again on the locked mode, is confirmed as it stands
        settings().findViewById(R.id.llRoomMode).performClick();
        RoomTestSupport.clickGap();
        // The sheet is confirmed without picking a mode, so it keeps the locked mode it opened on.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        RoomTestSupport.clickGap();
        Dialog sheet = settings();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.llPartyLock).getVisibility());
        // The lock row still shows "1234", so confirming the same mode again left the password as
        // it was.
        assertEquals("1234", ((TextView) sheet.findViewById(R.id.tvLockPassword)).getText().toString());
    }
}
