/*
 * Drives the room's ranking screen against the test server. Mia pays for coins and sends the owner
 * Lily a 52-coin gift. The current user then enters the room and opens the ranking from its
 * button, and the ranking runs as a FragmentShow activity. The test checks the giver's row on the
 * first tab, then on the tv_zb tab, follows the first header to her profile, and finally checks
 * the receivers on the tv_thb tab. A fresh RoomTestSupport holds the server for each test and is
 * stopped afterwards.
 */
package com.module.chatroom_zy.chatroom.widgets;

import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.RoomTestSupport;
import com.torletor.app.ApiUrls;
import com.torletor.app.AppTestSupport;
import com.torletor.app.R;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.ui.common.FragmentShow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The room ranking: who gave (today, in all) and who received; a giver's profile. */
@RunWith(RobolectricTestRunner.class)
public class FragmentChatroomRankingListTest {
    private RoomTestSupport rooms;

    @Before
    public void setUp() throws Exception {
        rooms = new RoomTestSupport();
    }

    @After
    public void tearDown() {
        rooms.stop();
    }

    /** A shown text view with that text under the view. */
    private static boolean shows(View view, String text) {
        // Matches only a TextView whose whole text equals the string and that is shown, meaning it
        // and every ancestor are visible and attached. "52" therefore does not match "520".
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // Searches depth first through every child and returns at the first match. A leaf that is
        // not a group and does not match falls through to false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theRankingShowsGiversAndReceiversAndOpensAProfile() throws Exception {
        String lily = rooms.woman("13900000002", "Lily", "lily.png");
        String room = rooms.openRoom(lily, "Lily", "lily.png");
        String mia = rooms.woman("13900000003", "Mia", "mia.png");
        // Mia's order is placed and marked paid before the gift call below, which sends 52 coins
        // to Lily.
        rooms.server.markPaid(rooms.server.placeOrder(rooms.uid(mia), 100, 0));
        AppTestSupport.call(rooms.server, mia, ApiUrls.CHATROOM_SEND_GIFT, Map.of("chatroomId", room,
                "goddessIds", rooms.uid(lily), "coin", "52", "count", "1", "giftId", "3"));
        ActivityChatRoom screen = rooms.enter(room);

        screen.findViewById(R.id.btnRankingList).performClick();
        FragmentShow ranking = AppTestSupport.open(FragmentShow.class, nextStarted());
        View root = ranking.getWindow().getDecorView();
        // The first tab must show Mia together with the 52 coins she gave. runUntil is asserted,
        // so the test fails if the rows never appear.
        assertTrue(runUntil(() -> shows(root, "Mia") && shows(root, "52")));
        RoomTestSupport.clickGap();
        ranking.findViewById(R.id.tv_zb).performClick();
        assertTrue(runUntil(() -> shows(root, "Mia")));
        RoomTestSupport.clickGap();
        // The first header here is Mia's. Its click must start SpaceActivity with her uid as the
        // "extra" string.
        ranking.findViewById(R.id.iv_header1).performClick();
        Intent profile = nextStarted();
        assertEquals(SpaceActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(rooms.uid(mia), profile.getStringExtra("extra"));

        RoomTestSupport.clickGap();
        ranking.findViewById(R.id.tv_thb).performClick();
        // The tv_thb tab lists receivers, so Lily, who got the gift, must be shown there.
        assertTrue(runUntil(() -> shows(root, "Lily")));
    }
}
