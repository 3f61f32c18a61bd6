/*
 * Robolectric tests for the Party tab in MainActivity, run against the rooms test server from
 * RoomTestSupport. Each test opens MainActivity as a tourist, switches to the party tab, and waits
 * with runUntil until rows appear in rv_chat. Rows are found by their "$title" text. Intents the
 * app starts are read in order with nextStarted. The server is stopped after each test.
 */
package com.module.chatroom_zy.chatroom;

import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

/** The Party tab lists the open rooms and my own; a row is looked up again before it is
 *  entered, and my room is created from its row. */
@RunWith(RobolectricTestRunner.class)
public class ActivityChatRoomListTest {
    /**
     * Fresh per test: setUp creates it and tearDown stops it.
     */
    private RoomTestSupport rooms;

    @Before
    public void setUp() throws Exception {
        rooms = new RoomTestSupport();
    }

    @After
    public void tearDown() {
        rooms.stop();
    }

    /**
     * Returns the title TextView, not the row itself, and searches only rows currently attached to
     * the list. Callers climb to the row with getParent when needed.
     */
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
        // Lily opens a room. Its id is later checked against the intent started by tapping her
        // row.
        String room = rooms.openRoom(lily, "Lily", "lily.png");
        // Sets a new FragmentFactory before MainActivity opens.
        AppServicesHolder.appServices.fragmentFactory = new FragmentFactory();
        MainActivity main = AppTestSupport.open(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tourist", 1));
        main.findViewById(R.id.tab_party).performClick();
        RecyclerView list = main.findViewById(R.id.rv_chat);
        // Waits until both Lily's row and the "my room" row are shown.
        assertTrue(runUntil(() -> row(list, "Lily的派对") != null && row(list, "我的房间") != null));
        // Drains intents started during startup so the next nextStarted returns the one caused by
        // the click.
        while (nextStarted() != null) {
            continue;
        }

        row(list, "Lily的派对").performClick();
        Intent lilys = nextStarted();
        assertEquals(ActivityChatRoom.class.getName(), lilys.getComponent().getClassName());
        // The started ActivityChatRoom gets the room id as the "chatroomId" extra.
        assertEquals(room, lilys.getStringExtra("chatroomId"));

        RoomTestSupport.clickGap();
        row(list, "我的房间").performClick();
        Intent mine = nextStarted();
        assertEquals(ActivityChatRoom.class.getName(), mine.getComponent().getClassName());
        // CHATROOM_CREATE, called with my token, must return the same id the "my room" row opened.
        String created = AppTestSupport.call(rooms.server, rooms.myToken, ApiUrls.CHATROOM_CREATE, Map.of())
                .getJSONObject("data").getString("chatroomId");
        assertEquals(created, mine.getStringExtra("chatroomId"));
        // my room's IM chat room carries its base info for my app to complete
        String baseInfo = rooms.relay(rooms.myToken, "/im/chatroom/entry/get", Map.of("roomId", created, "key", "baseInfo"))
                .getJSONObject("data").getString("baseInfo");
        // The IM room entry's baseInfo JSON must contain my own user id.
        assertTrue(baseInfo.contains("\"id\":\"" + rooms.me + "\""));
    }

    @Test
    public void aFailedPullDownStopsTheSpinner() throws Exception {
        AppServicesHolder.appServices.fragmentFactory = new FragmentFactory();
        MainActivity main = AppTestSupport.open(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tourist", 1));
        main.findViewById(R.id.tab_party).performClick();
        RecyclerView list = main.findViewById(R.id.rv_chat);
        SwipeRefreshLayout spinner = main.findViewById(R.id.swipe_refresh_layout);
        // Waits for the first load to finish, meaning the "my room" row is shown and the spinner
        // is no longer refreshing.
        assertTrue(runUntil(() -> row(list, "我的房间") != null && !spinner.isRefreshing()));

        // the server can no longer be reached; the pull-down gesture shows the spinner and reloads
        rooms.server.stop();
        // pull only calls the refresh listener, so the spinner is switched on by hand as a real
        // pull would.
        spinner.setRefreshing(true);
        pull(main);
        // Even when the request fails, the spinner must stop.
        assertTrue(runUntil(() -> !spinner.isRefreshing()));
        // The failed reload keeps the row already shown.
        assertTrue(row(list, "我的房间") != null);
    }

    /** The pull-down gesture, which reloads the list. */
    private static void pull(MainActivity main) throws Exception {
        // Reads SwipeRefreshLayout's private mListener field by reflection. If the field name is
        // missing, getDeclaredField throws.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swipe_refresh_layout))).onRefresh();
    }

    @Test
    public void aRowReusedForARoomItsGuestsLeftShowsOneAvatar() throws Exception {
        String lily = rooms.woman("13900000002", "Lily", "lily.png");
        String room = rooms.openRoom(lily, "Lily", "lily.png");
        String ann = rooms.woman("13900000003", "Ann", "ann.png");
        String amy = rooms.woman("13900000004", "Amy", "amy.png");
        // Ann and Amy join, so the room has three people with Lily.
        rooms.relay(ann, "/im/chatroom/join", Map.of("roomId", room));
        rooms.relay(amy, "/im/chatroom/join", Map.of("roomId", room));
        AppServicesHolder.appServices.fragmentFactory = new FragmentFactory();
        MainActivity main = AppTestSupport.open(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tourist", 1));
        main.findViewById(R.id.tab_party).performClick();
        RecyclerView list = main.findViewById(R.id.rv_chat);
        assertTrue(runUntil(() -> row(list, "Lily的派对") != null));
        // Two steps up from the title TextView reach the row view held in full.
        View full = (View) row(list, "Lily的派对").getParent().getParent();
        assertEquals(View.VISIBLE, full.findViewWithTag("$image3").getVisibility());
        // a first pull shows the rows on new views and puts this one back for reuse
        pull(main);
        // Waits until that row view is detached from the list.
        assertTrue(runUntil(() -> full.getParent() == null));

        rooms.relay(ann, "/im/chatroom/quit", Map.of("roomId", room));
        rooms.relay(amy, "/im/chatroom/quit", Map.of("roomId", room));
        pull(main);
        // After both guests quit, a second pull must rebind the reused row view to show one online
        // user.
        assertTrue(runUntil(() -> "1".equals(((TextView) full.findViewWithTag("$onlineNumber")).getText().toString())));
        // Only the first avatar stays visible. The second and third, shown before on this same
        // view, must now be hidden.
        assertEquals(View.VISIBLE, full.findViewWithTag("$image1").getVisibility());
        assertEquals(View.GONE, full.findViewWithTag("$image2").getVisibility());
        assertEquals(View.GONE, full.findViewWithTag("$image3").getVisibility());
    }
}
