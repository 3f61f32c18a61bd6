package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static com.torletor.tc2.ui.activitys.TaskScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.ui.common.FragmentShow;
import com.torletor.tc2.ui.testmain.fragment.PHFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.server.AppServer;

/** A17: the charm and wealth rankings, computed from the gifts a paying man sent. */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest {
    private AppServer server;
    private String red;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        red = server.uidOf(account(server, "13800000001", "0", "小红"));
        String green = server.uidOf(account(server, "13800000002", "0", "小绿"));
        String man = account(server, "13800000011", "1", "阿强");
        server.markPaid(server.placeOrder(server.uidOf(man), 1000, 0));
        call(server, man, ApiUrls.SEND_GIFT, Map.of("giftId", "4", "count", "3", "goddessId", red));
        call(server, man, ApiUrls.SEND_GIFT, Map.of("giftId", "1", "count", "2", "goddessId", green));
        loginApp(server, account(server, "13900000021", "1", "阿明"));
    }

    @After
    public void tearDown() {
        server.stop();
        com.torletor.app.AppTestSupport.forgetClicks();
    }

    private static boolean shows(Activity a, int id, String text) {
        TextView v = a.findViewById(id);
        return v != null && v.isShown() && text.equals(v.getText().toString());
    }

    @Test
    public void charmAndWealthListsShowTheTopThreeAndOpenTheirProfiles() throws Exception {
        Activity show = open(FragmentShow.class, new Intent().putExtra("fragment", PHFragment.class));
        assertTrue(runUntil(() -> shows(show, R.id.username1, "小红") && shows(show, R.id.rose_num1, "297")));
        assertTrue(shows(show, R.id.username2, "小绿"));
        tap(show.findViewById(R.id.avator1));
        Intent profile = nextStarted();
        assertEquals(SpaceActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(red, profile.getStringExtra("extra"));
        tap(show.findViewById(R.id.ass_second_tab));
        assertTrue(runUntil(() -> TaskScreensTest.find(show.getWindow().getDecorView(), "阿强") != null));
    }

    @Test
    public void theRankListScreenShowsGoddessesAndBillionaires() throws Exception {
        RankListActivity ranks = open(RankListActivity.class, new Intent());
        assertTrue(runUntil(() -> TaskScreensTest.find(ranks.getWindow().getDecorView(), "小红") != null));
        tap(ranks.findViewById(R.id.bilionaire_tab));
        assertTrue(runUntil(() -> TaskScreensTest.find(ranks.getWindow().getDecorView(), "阿强") != null));
    }
}
