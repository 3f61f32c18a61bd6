/*
 * Opens the single-video page the way the list does, by passing it a HotVideo parsed from the
 * server's video list. Another account publishes one video, and the test logs in as a second
 * account and reads that video back. The test then checks the title and text, waits for playback,
 * and pauses by tapping the cover. Finally it follows and unfollows the author, checking each step
 * both in the follow icon's drawable and in the server's CHECK_FOLLOW answer.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.models.HotVideo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.server.AppServer;

/** The single video page, started with a video of the list: it plays, pauses, and follows its author. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    private AppServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Asks the server whether me follows whom and returns the "isFollow" value; the assertions
     * expect 1 after a follow and 0 after an unfollow.
     */
    private int followed(String me, String whom) throws Exception {
        return call(server, me, ApiUrls.CHECK_FOLLOW, Map.of("followId", whom)).getJSONObject("data").getIntValue("isFollow");
    }

    @Test
    public void theVideoPlaysAndItsAuthorIsFollowedAndUnfollowed() throws Exception {
        server = com.torletor.app.AppTestSupport.startServer();
        String red = account(server, "13900000002", "0", "小红");
        // This is the only video published, so the first entry of the list below is hers.
        call(server, red, ApiUrls.PUBLISH_PICS, Map.of("type", "2", "url", "clip-blue.mp4", "cover", "photo-orange.png", "content", "海边散步"));
        String me = account(server, "13900000001", "1", "小蓝");
        loginApp(server, me);
        // Element 0 is read as a JSON string and parsed into HotVideo, the type the page expects
        // in its "obj" extra.
        HotVideo video = JSON.parseObject(call(server, me, ApiUrls.goddessPostUrl, Map.of("page", "1", "pageSize", "10"))
                .getJSONArray("data").getString(0), HotVideo.class);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("obj", video);
        VideoPlayActivity screen = open(VideoPlayActivity.class, intent);
        assertEquals("小红", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("海边散步", ((TextView) screen.findViewById(R.id.tvContent)).getText().toString());
        // Playback starts asynchronously, so this polls, whereas the pause after the cover tap is
        // checked at once.
        assertTrue(runUntil(() -> screen.videoView.isPlaying()));
        screen.findViewById(R.id.ivCover).performClick();
        assertFalse(screen.videoView.isPlaying());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivPlay).getVisibility());

        ImageView follow = screen.findViewById(R.id.ivFoolow);
        // getCreatedFromResId shows which mipmap the icon was built from, which tells the followed
        // state apart from the unfollowed one.
        assertEquals(R.mipmap.icon_unfav, shadowOf(follow.getDrawable()).getCreatedFromResId());
        // Waits 550 ms of real time so the click-gap guard lets the follow click through; the same
        // wait comes before the unfollow click.
        Thread.sleep(550);
        follow.performClick();
        assertTrue(runUntil(() -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.mipmap.icon_fav));
        // The server confirms the follow with the author's uid, so the icon change is not just
        // local.
        assertEquals(1, followed(me, server.uidOf(red)));
        Thread.sleep(550);
        follow.performClick();
        assertTrue(runUntil(() -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.mipmap.icon_unfav));
        assertEquals(0, followed(me, server.uidOf(red)));
    }
}
