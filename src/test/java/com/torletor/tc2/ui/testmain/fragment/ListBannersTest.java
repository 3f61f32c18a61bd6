/*
 * Loads MainActivity through People with one man logged in and two women on the server, and checks
 * the banner in grid row 0. The banners come from image files put on the server with putFile. With
 * only the recruit banner, a click opens BrowserActivity at the server's /pages/recruit. Once an
 * invite banner is added and the grid redraws, the first banner opens InviteActivity instead.
 */
package com.torletor.tc2.ui.testmain.fragment;

import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torletor.app.R;
import com.torletor.tc2.ui.MainActivity;
import com.torletor.tc2.ui.activitys.BrowserActivity;
import com.torletor.tc2.ui.activitys.InviteActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/** The banner row of the online grid: a banner opens its page in the browser, the invite
 *  banner the invite screen. */
@RunWith(RobolectricTestRunner.class)
public class ListBannersTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        People.woman(server, "13700000001", "小红", "avatar-red.png", "深圳");
        People.woman(server, "13700000002", "小绿", "avatar-green.png", "上海");
    }

    @After
    public void tearDown() throws Exception {
        People.close();
        server.stop();
    }

    @Test
    public void bannersOpenTheirPageOrTheInviteScreen() throws Exception {
        // The image body is empty; the test checks only where a click on the banner leads.
        server.putFile("banner-recruit.png", new byte[0]);
        People.man(server, "深圳");
        MainActivity main = People.main();
        RecyclerView grid = main.findViewById(R.id.list_view);
        // Four rows: the banner row, the speed-match tile and the two women.
        assertTrue(runUntil(() -> grid.getChildCount() == 4));
        Banner banner = grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.banner);
        // The banner's first child is a ViewPager whose adapter is set only once the banners are
        // bound, so an earlier click would find no page.
        assertTrue(runUntil(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null));
        banner.performClick();
        Intent page = nextStarted();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/pages/recruit", page.getStringExtra("extra"));

        // an invite banner put up: the grid's next redraw shows it first
        server.putFile("banner-invite.png", new byte[0]);
        run(1500);
        // A greeting click on the first woman's tile makes the grid redraw, and the banner row is
        // reloaded with it.
        grid.getLayoutManager().findViewByPosition(2).findViewById(R.id.say_hi_button).performClick();
        // Two pages now, with the invite banner first, so the click below opens InviteActivity.
        assertTrue(runUntil(() -> ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == 2));
        banner.performClick();
        assertEquals(InviteActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
