/*
 * Opens ActivitySearchRoom on its own and types room numbers into it, while RoomTestSupport
 * supplies the server, Tom's login and the rooms that other users open. Results are read from the
 * latest toast, the latest dialog and nextStarted(), the next intent the app started. A refused
 * search therefore shows up as a toast with nothing started. The locked-room test first switches
 * Mia's room to mode 2 with a password through CHATROOM_UPDATE.
 */
package com.module.chatroom_zy.chatroom.widgets;

import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A room found by its number (an unknown number is reported); a room with a
 *  password opens only with it. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySearchRoomTest {
    private RoomTestSupport rooms;
    private ActivitySearchRoom search;

    @Before
    public void setUp() throws Exception {
        rooms = new RoomTestSupport();
        search = AppTestSupport.open(ActivitySearchRoom.class, new Intent(RuntimeEnvironment.getApplication(), ActivitySearchRoom.class));
    }

    @After
    public void tearDown() {
        rooms.stop();
    }

    /**
     * After the click, the gap lets the search reply arrive and keeps the next click clear of the
     * click guard.
     */
    private void find(String number) throws Exception {
        ((EditText) search.findViewById(R.id.et_content)).setText(number);
        search.findViewById(R.id.tv_search).performClick();
        RoomTestSupport.clickGap();
    }

    @Test
    public void aRoomIsFoundByItsNumberAndAnUnknownNumberIsReported() throws Exception {
        // No room exists yet at this point, so 9999 matches nothing.
        find("9999");
        assertTrue(runUntil(() -> "房间不存在或已结束".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // A failed search must not open any screen.
        assertNull(nextStarted());

        String lily = rooms.woman("13900000002", "Lily", "lily.png");
        String room = rooms.openRoom(lily, "Lily", "lily.png");
        find(room);
        // A found room starts ActivityChatRoom with the room id in "chatroomId", the same extra
        // that RoomTestSupport.enter uses.
        Intent started = nextStarted();
        assertEquals(ActivityChatRoom.class.getName(), started.getComponent().getClassName());
        assertEquals(room, started.getStringExtra("chatroomId"));
    }

    @Test
    public void aLockedRoomOpensOnlyWithItsPassword() throws Exception {
        String mia = rooms.woman("13900000003", "Mia", "mia.png");
        String room = rooms.openRoom(mia, "Mia", "mia.png");
        // Mode 2 with password "1234" is what makes the search ask for a password instead of
        // opening the room.
        AppTestSupport.call(rooms.server, mia, ApiUrls.CHATROOM_UPDATE, Map.of("chatroomId", room, "mode", "2",
                "password", "1234", "showBeckoning", "false", "name", "Mia的密码房", "content", "暗号"));

        find(room);
        // For the locked room the search opens the password dialog rather than starting the room
        // screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogInputRoomPasswordEnterChatroom);
        ((InputCodeLayoutLogin) ShadowDialog.getLatestDialog().findViewById(R.id.password_view)).setCode("1111");
        // The wrong code 1111 brings the password-error toast and starts nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(runUntil(() -> "房间密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertNull(nextStarted());

        // This extra gap keeps the second search clear of the click guard, since tv_sure was
        // clicked just before.
        RoomTestSupport.clickGap();
        find(room);
        ((InputCodeLayoutLogin) ShadowDialog.getLatestDialog().findViewById(R.id.password_view)).setCode("1234");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // With the right code the room screen starts, as it would for an open room.
        Intent started = nextStarted();
        assertEquals(ActivityChatRoom.class.getName(), started.getComponent().getClassName());
        assertEquals(room, started.getStringExtra("chatroomId"));
    }
}
