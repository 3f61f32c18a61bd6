/*
 * Checks PersonalMomentsActivity, a pager with a videos tab and a moments tab for the uid passed
 * in "extra". The first test reaches it from a profile and makes sure another account's content
 * never appears, even after a second instance for that account has run. The second test makes the
 * moments pages five long and hands paging and refresh to assertPages. Each test starts a fresh
 * stub server; the static MatchConstants.startAge that the paging test changes is put back in
 * tearDown.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.assertPages;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.fetchConfig;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torletor.app.ApiUrls;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.server.AppServer;

/** One user's videos and moments tabs, as her profile's moments row opens them with her id. */
@RunWith(RobolectricTestRunner.class)
public class PersonalMomentsActivityTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = com.torletor.app.AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // The paging test sets this static to 5; it is put back to 20 so later tests start from
        // that value.
        MatchConstants.startAge = "20";
    }

    /**
     * Returns -1 while the tab holding that list is not built, so runUntil keeps polling.
     */
    private static int rows(View page, int listId) {
        androidx.recyclerview.widget.RecyclerView list = page.findViewById(listId);
        return list == null ? -1 : list.getChildCount();
    }

    @Test
    public void theTabsShowOnlyThatUsersVideosAndMoments() throws Exception {
        String green = account(server, "13900000003", "0", "小绿");
        String red = account(server, "13900000002", "0", "小红");
        loginApp(server, account(server, "13900000001", "1", "小蓝"));
        // Each account publishes one video and posts one moment, so content leaking from the other
        // account would show up as an extra row.
        call(server, green, ApiUrls.PUBLISH_PICS, Map.of("type", "2", "url", "clip-blue.mp4", "cover", "photo-orange.png", "content", "海边"));
        call(server, red, ApiUrls.PUBLISH_PICS, Map.of("type", "2", "url", "clip-red.mp4", "cover", "photo-purple.png"));
        call(server, green, ApiUrls.addMomentUrl, Map.of("dynamicContent", "周末去爬山"));
        call(server, red, ApiUrls.addMomentUrl, Map.of("dynamicContent", "今天天气很好"));
        // the splash's setting: the videos grid's first cell is then the speed-match card, whatever an earlier test left
        fetchConfig();

        // her profile's moments row opens the screen with her id
        SpaceActivity space = open(SpaceActivity.class, new Intent().putExtra("extra", server.uidOf(green)).putExtra("extra1", "0"));
        space.findViewById(R.id.ll_moments).performClick();
        // The moments row starts PersonalMomentsActivity with her uid in "extra"; the test opens
        // that same intent.
        Intent intent = nextStarted();
        assertEquals(PersonalMomentsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.uidOf(green), intent.getStringExtra("extra"));
        PersonalMomentsActivity screen = open(PersonalMomentsActivity.class, intent);
        ViewPager pager = screen.findViewById(R.id.vp_dynamic);
        // Two cells: the speed-match card fetchConfig puts first, then her one video.
        assertTrue(runUntil(() -> rows(pager, R.id.video_list) == 2));

        // The pager's second page is the moments tab, with her one moment as its only row.
        pager.setCurrentItem(1);
        assertTrue(runUntil(() -> rows(pager, R.id.moment_recyclerview) == 1));
        androidx.recyclerview.widget.RecyclerView moments = pager.findViewById(R.id.moment_recyclerview);
        assertEquals("周末去爬山", ((TextView) moments.getChildAt(0).findViewById(R.id.momentContentText)).getText().toString());

        // another user's moments opened and closed meanwhile: a pull still shows only hers
        org.robolectric.android.controller.ActivityController<PersonalMomentsActivity> other = org.robolectric.Robolectric
                .buildActivity(PersonalMomentsActivity.class, new Intent().putExtra("extra", server.uidOf(red))).setup();
        other.pause().stop().destroy();
        ((com.torletor.tc2.views.HotokRefreshLayout) pager.findViewById(R.id.moment_refresh_layout)).autoRefresh();
        com.torletor.app.AppTestSupport.run(1500);
        assertEquals(1, moments.getAdapter().getItemCount());
        assertEquals("周末去爬山", ((TextView) moments.getChildAt(0).findViewById(R.id.momentContentText)).getText().toString());
    }

    @Test
    public void theMomentsEndAppendsTheNextPageAndAPullShowsTheFirstPageAgain() throws Exception {
        // pages of five moments; she has ten
        MatchConstants.startAge = "5";
        String green = account(server, "13900000003", "0", "小绿");
        for (int i = 1; i <= 10; i++) {
            call(server, green, ApiUrls.addMomentUrl, Map.of("dynamicContent", "动态" + i));
        }
        loginApp(server, account(server, "13900000001", "1", "小蓝"));
        // Opened directly with her uid rather than through the profile.
        PersonalMomentsActivity screen = open(PersonalMomentsActivity.class, new Intent().putExtra("extra", server.uidOf(green)));
        ViewPager pager = screen.findViewById(R.id.vp_dynamic);
        pager.setCurrentItem(1);
        androidx.recyclerview.widget.RecyclerView moments = pager.findViewById(R.id.moment_recyclerview);
        // assertPages receives the list, its refresh layout, 5 and 10.
        assertPages(moments, pager.findViewById(R.id.moment_refresh_layout), 5, 10);
    }
}
