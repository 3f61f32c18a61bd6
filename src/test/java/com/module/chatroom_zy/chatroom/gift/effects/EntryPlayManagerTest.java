package com.module.chatroom_zy.chatroom.gift.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.RoomTestSupport;
import com.torletor.app.AppTestSupport;
import com.torletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** A user joining the room is announced by the entry banner with the wealth level. */
@RunWith(RobolectricTestRunner.class)
public class EntryPlayManagerTest {
    private RoomTestSupport rooms;

    @Before
    public void setUp() throws Exception {
        rooms = new RoomTestSupport();
    }

    @After
    public void tearDown() {
        rooms.stop();
    }

    @Test
    public void aJoiningUserIsAnnouncedWithHerWealthLevel() throws Exception {
        String lily = rooms.woman("13900000002", "Lily", "lily.png");
        String room = rooms.openRoom(lily, "Lily", "lily.png");
        String mia = rooms.woman("13900000003", "Mia", "mia.png");
        // Mia has spent coins: a paid order, then gifts to Lily in her room (150 roses, 1500 coins)
        rooms.server.markPaid(rooms.server.placeOrder(rooms.uid(mia), 3000, 0));
        AppTestSupport.call(rooms.server, mia, com.torletor.app.ApiUrls.CHATROOM_SEND_GIFT, Map.of("chatroomId", room,
                "goddessIds", rooms.uid(lily), "coin", "10", "count", "150", "giftId", "1"));
        ActivityChatRoom screen = rooms.enter(room);

        rooms.relay(mia, "/im/chatroom/join", Map.of("roomId", room));
        // the banners play one after another (Lily's and mine come with the room's recent messages)
        TextView name = screen.findViewById(R.id.tv_user_name);
        assertTrue(AppTestSupport.runUntil(() -> name.getText().toString().equals(screen.getString(R.string.enter_party_content, "Mia"))));
        View level = screen.findViewById(R.id.item_w_level);
        assertEquals(View.VISIBLE, level.getVisibility());
        assertEquals("2", ((TextView) level.findViewWithTag("tvValue")).getText().toString());
    }
}
