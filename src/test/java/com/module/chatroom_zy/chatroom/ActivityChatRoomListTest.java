package com.module.chatroom_zy.chatroom;

import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.ApiUrls;
import com.torletor.app.AppTestSupport;
import com.torletor.app.R;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.fragments.FragmentFactory;
import com.torletor.tc2.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** A12 job 1: the Party tab lists the open rooms and my own; a row is looked up again before it is
 *  entered, and my room is created from its row. */
@RunWith(RobolectricTestRunner.class)
public class ActivityChatRoomListTest {
    private RoomTestSupport rooms;

    @Before
    public void setUp() throws Exception {
        rooms = new RoomTestSupport();
    }

    @After
    public void tearDown() {
        rooms.stop();
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View tagged = list.getChildAt(i).findViewWithTag("$title");
            if (tagged instanceof TextView && ((TextView) tagged).getText().toString().equals(title)) {
                return tagged;
            }
        }
        return null;
    }

    @Test
    public void partyTabListsTheRoomsAndEntersThem() throws Exception {
        String lily = rooms.woman("13900000002", "Lily", "lily.png");
        String room = rooms.openRoom(lily, "Lily", "lily.png");
        AppServicesHolder.appServices.fragmentFactory = new FragmentFactory();
        MainActivity main = AppTestSupport.open(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tourist", 1));
        main.findViewById(R.id.tab_party).performClick();
        RecyclerView list = main.findViewById(R.id.rv_chat);
        assertTrue(runUntil(() -> row(list, "Lily的派对") != null && row(list, "我的房间") != null));
        while (nextStarted() != null) {
            continue;
        }

        row(list, "Lily的派对").performClick();
        Intent lilys = nextStarted();
        assertEquals(ActivityChatRoom.class.getName(), lilys.getComponent().getClassName());
        assertEquals(room, lilys.getStringExtra("chatroomId"));

        RoomTestSupport.clickGap();
        row(list, "我的房间").performClick();
        Intent mine = nextStarted();
        assertEquals(ActivityChatRoom.class.getName(), mine.getComponent().getClassName());
        String created = AppTestSupport.call(rooms.server, rooms.myToken, ApiUrls.CHATROOM_CREATE, Map.of())
                .getJSONObject("data").getString("chatroomId");
        assertEquals(created, mine.getStringExtra("chatroomId"));
        // my room's IM chat room carries its base info for my app to complete
        String baseInfo = rooms.relay(rooms.myToken, "/im/chatroom/entry/get", Map.of("roomId", created, "key", "baseInfo"))
                .getJSONObject("data").getString("baseInfo");
        assertTrue(baseInfo.contains("\"id\":\"" + rooms.me + "\""));
    }
}
