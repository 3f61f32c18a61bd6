/*
 * Opens one user's video grid the way her profile's video row does, with her uid as the "extra".
 * The first test publishes videos for two accounts and checks that only hers are listed. It also
 * checks that tapping one starts the review screen with a list and the tapped position. The second
 * test publishes twelve of her videos and checks paging through assertPages. Both tests call
 * fetchConfig after login, so the grid's first cell is the speed-match card.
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

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.ApiUrls;
import com.torletor.app.MatchConstants;
import com.torletor.app.R;
import com.torletor.tc2.models.HotVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stubs.server.AppServer;

/** All videos of one user, as her profile's video row opens it with her id. */
@RunWith(RobolectricTestRunner.class)
public class VideosActivityTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = com.torletor.app.AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        // The second test sets this static field to "6", so it is put back to "20" so the change
        // does not carry into later tests.
        MatchConstants.startAge = "20";
    }

    @Test
    @SuppressWarnings("unchecked")
    public void onlyHerVideosAreListedAndOneOpensTheReview() throws Exception {
        String red = account(server, "13900000002", "0", "小红");
        String green = account(server, "13900000003", "0", "小绿");
        call(server, red, ApiUrls.PUBLISH_PICS, Map.of("type", "2", "url", "clip-blue.mp4", "cover", "photo-orange.png", "content", "海边散步"));
        call(server, green, ApiUrls.PUBLISH_PICS, Map.of("type", "2", "url", "clip-red.mp4", "cover", "photo-purple.png", "content", "山顶日出"));
        // She ends up with two videos and the other account with one.
        call(server, red, ApiUrls.PUBLISH_PICS, Map.of("type", "2", "url", "clip-red.mp4", "cover", "photo-purple.png", "content", "晚霞"));
        loginApp(server, account(server, "13900000001", "1", "小蓝"));
        // the splash's setting: the grid's first cell is then the speed-match card, whatever an earlier test left
        fetchConfig();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideosActivity.class);
        intent.putExtra("extra", server.uidOf(red));
        VideosActivity screen = open(VideosActivity.class, intent);
        RecyclerView grid = screen.findViewById(R.id.rv_vertical);
        // Three children: the speed-match card plus her two videos; the other account's video is
        // left out.
        assertTrue(runUntil(() -> grid.getChildCount() == 3));
        // Child 2 is the second video cell after the card; the assertions below show it is her
        // first-published video.
        grid.getChildAt(2).findViewById(R.id.rl_content).performClick();
        Intent review = nextStarted();
        assertEquals(VideoReviewActivity.class.getName(), review.getComponent().getClassName());
        List<HotVideo> list = (List<HotVideo>) review.getSerializableExtra("list");
        // The review receives three entries, as many as the grid's cells, and "position" points
        // into that list at the tapped video.
        assertEquals(3, list.size());
        assertEquals("海边散步", list.get(review.getIntExtra("position", -1)).getContent());
    }

    @Test
    public void theGridsEndAppendsHerNextVideosAndAPullShowsTheFirstPageAgain() throws Exception {
        // pages of six videos; she has twelve
        MatchConstants.startAge = "6";
        String red = account(server, "13900000002", "0", "小红");
        // One publish call with twelve comma-separated urls, giving the twelve videos the comment
        // counts.
        call(server, red, ApiUrls.PUBLISH_PICS, Map.of("type", "2", "cover", "photo-orange.png",
                "url", "v1.mp4,v2.mp4,v3.mp4,v4.mp4,v5.mp4,v6.mp4,v7.mp4,v8.mp4,v9.mp4,v10.mp4,v11.mp4,v12.mp4"));
        loginApp(server, account(server, "13900000001", "1", "小蓝"));
        fetchConfig();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideosActivity.class);
        intent.putExtra("extra", server.uidOf(red));
        VideosActivity screen = open(VideosActivity.class, intent);
        RecyclerView grid = screen.findViewById(R.id.rv_vertical);
        // a page is the speed-match card and six videos
        assertPages(grid, screen.findViewById(R.id.rl_vertical), 7, 13);
    }
}
