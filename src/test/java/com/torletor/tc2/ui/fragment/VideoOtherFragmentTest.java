/*
 * Tests the videos grid on the main screen's second page. Setup has two women each publish one
 * video, puts one of them and the logged-in man in the same city, loads the config and resets the
 * tab fragments. The test opens the main screen and repeatedly locates the inner moments/videos
 * pager. It turns that pager to the videos page and waits for the grid to show its speed-match
 * card and two videos. It then taps the first video cell and checks the position and list the
 * review screen receives.
 */
package com.torletor.tc2.ui.fragment;

import static com.torletor.app.AppTestSupport.account;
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.fragments.FragmentFactory;
import com.torletor.tc2.manager.AppServicesHolder;
import com.torletor.tc2.models.HotVideo;
import com.torletor.tc2.ui.MainActivity;
import com.torletor.tc2.ui.activitys.VideoReviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stubs.server.AppServer;

/** The videos tab: the grid of everyone's videos with the speed-match card; a cell opens the review. */
@RunWith(RobolectricTestRunner.class)
public class VideoOtherFragmentTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = com.torletor.app.AppTestSupport.startServer();
        String red = account(server, "13900000002", "0", "小红");
        String green = account(server, "13900000003", "0", "小绿");
        // Type 2 with a url and a cover publishes a video; green's goes second and so is the newer
        // one.
        call(server, red, ApiUrls.PUBLISH_PICS, Map.of("type", "2", "url", "clip-blue.mp4", "cover", "photo-orange.png", "content", "海边散步"));
        call(server, green, ApiUrls.PUBLISH_PICS, Map.of("type", "2", "url", "clip-red.mp4", "cover", "photo-purple.png", "content", "山顶日出"));
        String me = account(server, "13900000001", "1", "小蓝");
        // the main screen's lobby lists the people of the user's city
        call(server, red, ApiUrls.UPDATE_INFO, Map.of("city", "深圳"));
        call(server, me, ApiUrls.UPDATE_INFO, Map.of("city", "深圳"));
        loginApp(server, me);
        // the setting the splash fetches before the main screen (its tabs and the speed-match card)
        fetchConfig();
        // a fresh process: the main screen's tab fragments are made once per process
        AppServicesHolder.appServices.fragmentFactory = new FragmentFactory();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theGridShowsTheVideosAndACellOpensTheReview() throws Exception {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.tab_yh).performClick();
        // A one-element array lets the polling lambda hand the grid out to the test.
        RecyclerView[] grid = new RecyclerView[1];
        assertTrue(runUntil(() -> {
            ViewPager inner = videoTabPager(main);
            // The pager is found and turned again on every poll, since it may not exist yet, or
            // may still be on the moments page, when polling starts.
            if (inner != null && inner.getCurrentItem() != 1) {
                inner.setCurrentItem(1);
            }
            grid[0] = inner == null ? null : inner.findViewById(R.id.video_list);
            // Three children: the card at 0 and the two videos.
            return grid[0] != null && grid[0].getChildCount() == 3;
        }));
        // position 0 is the speed-match card of the setting, then the newest video
        View cell = grid[0].getChildAt(1).findViewById(R.id.rl_content);
        cell.performClick();
        Intent review = nextStarted();
        assertEquals(VideoReviewActivity.class.getName(), review.getComponent().getClassName());
        // The tapped cell's grid position is passed unchanged, so the list below lines up with the
        // grid, card included.
        assertEquals(1, review.getIntExtra("position", -1));
        List<HotVideo> list = (List<HotVideo>) review.getSerializableExtra("list");
        assertEquals(3, list.size());
        assertEquals("山顶日出", list.get(1).getContent());
        // The newer video, from green, comes before red's.
        assertEquals("海边散步", list.get(2).getContent());
    }

    /** The pager of the moments/videos tabs on the main screen's second page. */
    private static ViewPager videoTabPager(MainActivity main) {
        ViewPager outer = main.findViewById(R.id.fl_content);
        for (int i = 0; i < outer.getChildCount(); i++) {
            ViewPager inner = outer.getChildAt(i).findViewById(R.id.pager_view);
            // The inner pager is the one whose adapter has exactly two pages, moments and videos;
            // other pages of the outer pager don't match.
            if (inner != null && inner.getAdapter() != null && inner.getAdapter().getCount() == 2) {
                return inner;
            }
        }
        // Returns null while the second page is not yet built; the polling caller then tries
        // again.
        return null;
    }
}
