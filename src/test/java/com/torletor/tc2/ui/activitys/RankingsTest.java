/*
 * Seeds two women and a paying man. He sends 小红 three gifts of id 4 and 小绿 two of id 1. A
 * different man then logs in, so the rankings reflect other users' gifts. The first test hosts
 * PHFragment in FragmentShow and checks the charm list's first two places. It then opens the first
 * profile, switches to the wealth tab, and rebuilds the fragment's view to see that the pager
 * keeps two pages. The second test opens RankListActivity and switches tabs by their label. Page
 * visibility is judged by onScreen, which draws the window first.
 */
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

/** The charm and wealth rankings, computed from the gifts a paying man sent. */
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
        // A paid order of 1000 gives the man coins for the two gift calls that follow.
        server.markPaid(server.placeOrder(server.uidOf(man), 1000, 0));
        call(server, man, ApiUrls.SEND_GIFT, Map.of("giftId", "4", "count", "3", "goddessId", red));
        call(server, man, ApiUrls.SEND_GIFT, Map.of("giftId", "1", "count", "2", "goddessId", green));
        loginApp(server, account(server, "13900000021", "1", "阿明"));
    }

    @After
    public void tearDown() {
        server.stop();
        // Besides stopping the server, clears the click record AppTestSupport keeps, since this
        // class taps through TaskScreensTest.tap.
        com.torletor.app.AppTestSupport.forgetClicks();
    }

    /**
     * True only when the view exists, it and its ancestors are visible, and its text matches
     * exactly; a missing id gives false rather than an exception.
     */
    private static boolean shows(Activity a, int id, String text) {
        TextView v = a.findViewById(id);
        return v != null && v.isShown() && text.equals(v.getText().toString());
    }

    @Test
    public void charmAndWealthListsShowTheTopThreeAndOpenTheirProfiles() throws Exception {
        Activity show = open(FragmentShow.class, new Intent().putExtra("fragment", PHFragment.class));
        // Name and count arrive from the same answer, so both are polled together; "297" is the
        // count the test expects for 小红.
        assertTrue(runUntil(() -> shows(show, R.id.username1, "小红") && shows(show, R.id.rose_num1, "297")));
        assertTrue(shows(show, R.id.username2, "小绿"));
        tap(show.findViewById(R.id.avator1));
        Intent profile = nextStarted();
        assertEquals(SpaceActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is opened by uid, the value captured in setUp, not by phone number.
        assertEquals(red, profile.getStringExtra("extra"));
        tap(show.findViewById(R.id.ass_first_tab));
        // After the tab change both pages can hold views, so onScreen checks that the name
        // actually lies in the visible area.
        assertTrue(runUntil(() -> onScreen(show, "阿强")));

        // its view made again (as on a return from the back stack) still has the two pages
        androidx.fragment.app.FragmentManager fragments = ((FragmentShow) show).getSupportFragmentManager();
        androidx.fragment.app.Fragment rankings = fragments.findFragmentById(android.R.id.content);
        // Detaching and attaching with commitNow destroys and recreates the fragment's view at
        // once while keeping the same fragment instance; the page count is checked on the rebuilt
        // pager.
        fragments.beginTransaction().detach(rankings).commitNow();
        fragments.beginTransaction().attach(rankings).commitNow();
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) show.findViewById(R.id.asset_container)).getAdapter().getCount());
    }

    /** Whether the screen shows the name on the page in view (the pager keeps the other page off screen):
     *  a frame is drawn first, as the screen draws it, which moves a pager on to its page. */
    private static boolean onScreen(Activity a, String name) {
        android.view.View screen = a.getWindow().getDecorView();
        // The bitmap gives draw a target the size of the window; createBitmap throws on a zero
        // width or height, so the window must already be laid out.
        screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        android.view.View v = TaskScreensTest.find(screen, name);
        // getGlobalVisibleRect returns false when no part of the view falls inside the visible
        // area, which excludes a page held off screen.
        return v != null && v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    @Test
    public void theRankListScreenShowsGoddessesAndBillionaires() throws Exception {
        RankListActivity ranks = open(RankListActivity.class, new Intent());
        assertTrue(runUntil(() -> onScreen(ranks, "小红")));
        tap(TaskScreensTest.find(ranks.getWindow().getDecorView(), "富豪榜"));
        // Requiring 小红 to disappear shows the page really changed, not that a second list was
        // added beside the first.
        assertTrue(runUntil(() -> onScreen(ranks, "阿强") && !onScreen(ranks, "小红")));
    }
}
