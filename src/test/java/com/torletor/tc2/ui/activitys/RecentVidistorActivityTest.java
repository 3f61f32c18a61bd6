/*
 * Makes a woman visit a man's space through SPACE_INFO so he has one visitor, then logs him in.
 * openVisitors opens the screen, waits for a visitor count of 1 and checks that near_girl also
 * reads 1. tapFirst waits for the grid's first cell and clicks it. A non-VIP sees rl_kth and is
 * sent to VIPChargeActivity. A VIP, made by a paid order and a second login, has rl_kth gone and
 * opens the visitor's SpaceActivity. The last test adds 50 more visitors to check the grid's
 * paging.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.assertPages;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.ApiUrls;
import com.torletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.server.AppServer;

/** My recent visitors: the counts and, for a VIP, their profiles; others get the offer. */
@RunWith(RobolectricTestRunner.class)
public class RecentVidistorActivityTest {
    private AppServer server;
    private String me;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        me = account(server, "13800000041", "1", "小蓝");
        String her = account(server, "13700000041", "0", "小红");
        // Her space-info request for his uid is what records her as his visitor; the key is
        // spelled "tartgetId" exactly as the call sends it.
        call(server, her, ApiUrls.SPACE_INFO, Map.of("tartgetId", server.uidOf(me)));
        loginApp(server, me);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RecentVidistorActivity openVisitors() throws Exception {
        RecentVidistorActivity visitors = open(RecentVidistorActivity.class, new Intent());
        // The count fills in after the server answers, so it is polled; near_girl is read right
        // after and is expected to come from the same answer.
        assertTrue(runUntil(() -> "1".equals(((TextView) visitors.findViewById(R.id.visitor_count)).getText().toString())));
        assertEquals("1", ((TextView) visitors.findViewById(R.id.near_girl)).getText().toString());
        return visitors;
    }

    private static void tapFirst(RecentVidistorActivity visitors) throws Exception {
        RecyclerView grid = visitors.findViewById(R.id.rv_contacts_old_friend);
        // findViewHolderForAdapterPosition is null until position 0 is laid out, so clicking
        // without this wait could throw.
        assertTrue(runUntil(() -> grid.findViewHolderForAdapterPosition(0) != null));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void aNonVipIsOfferedVipForTheirVisitors() throws Exception {
        RecentVidistorActivity visitors = openVisitors();
        assertEquals(View.VISIBLE, visitors.findViewById(R.id.rl_kth).getVisibility());
        tapFirst(visitors);
        assertEquals(VIPChargeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aVipOpensAVisitorsProfile() throws Exception {
        // A paid order with 0 coins and 30 as its third argument; logging in again refreshes the
        // app's copy of the user, which setUp fetched before this order.
        server.markPaid(server.placeOrder(server.uidOf(me), 0, 30));
        loginApp(server, me);
        RecentVidistorActivity visitors = openVisitors();
        assertEquals(View.GONE, visitors.findViewById(R.id.rl_kth).getVisibility());
        run(600);
        tapFirst(visitors);
        Intent profile = nextStarted();
        assertEquals(SpaceActivity.class.getName(), profile.getComponent().getClassName());
    }

    @Test
    public void theGridsEndAppendsTheNextVisitorsAndAPullShowsTheFirstPageAgain() throws Exception {
        // 51 visitors in all; the screen asks for 50 at a time
        for (int i = 10; i < 60; i++) {
            String visitor = account(server, "137000001" + i, "0", "访客" + i);
            call(server, visitor, ApiUrls.SPACE_INFO, Map.of("tartgetId", server.uidOf(me)));
        }
        RecentVidistorActivity visitors = open(RecentVidistorActivity.class, new Intent());
        RecyclerView grid = visitors.findViewById(R.id.rv_contacts_old_friend);
        // assertPages takes the grid, its refresh layout, the page size 50 and the total 51.
        assertPages(grid, visitors.findViewById(R.id.refreshlayout), 50, 51);
    }
}
