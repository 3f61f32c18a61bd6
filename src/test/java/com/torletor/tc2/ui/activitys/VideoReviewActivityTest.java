/*
 * Tests the swipe review of short videos, opened the way the grid opens it, with the server's
 * whole video list and a start position. In setUp, the logged-in user publishes one video and
 * another account publishes a second, and the list read back from the server is passed in as the
 * "list" extra. videos() queries the server again on every call, so the assertions check stored
 * counts, likes and deletions, not screen state. page() finds views on the first child of the
 * RecyclerView. tap() spaces clicks so the click-gap guard lets each one through.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.models.HotVideo;
import com.torletor.tc2.views.OpenVipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import stubs.server.AppServer;

/** The swipe review of short videos, opened as the grid opens it: the list and a position. */
@RunWith(RobolectricTestRunner.class)
public class VideoReviewActivityTest {
    private AppServer server;
    private String me;
    /**
     * Opened fresh in every setUp with position 0.
     */
    private VideoReviewActivity screen;

    @Before
    public void setUp() throws Exception {
        server = com.torletor.app.AppTestSupport.startServer();
        String red = account(server, "13900000002", "0", "小红");
        me = account(server, "13900000001", "1", "小蓝");
        call(server, me, ApiUrls.PUBLISH_PICS, Map.of("type", "2", "url", "clip-red.mp4", "cover", "photo-purple.png", "content", "我的视频"));
        // Published second, yet the assertion on content below shows this video is entry 0 of the
        // list.
        call(server, red, ApiUrls.PUBLISH_PICS, Map.of("type", "2", "url", "clip-blue.mp4", "cover", "photo-orange.png", "content", "海边散步"));
        loginApp(server, me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoReviewActivity.class);
        // toJavaList returns a List, which is copied into an ArrayList and cast so putExtra
        // accepts it as Serializable.
        intent.putExtra("list", (Serializable) new ArrayList<>(videos().toJavaList(HotVideo.class)));
        intent.putExtra("position", 0);
        screen = open(VideoReviewActivity.class, intent);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Wraps checked exceptions so videos() can be called inside runUntil lambdas, which do not
     * declare checked exceptions.
     */
    private JSONArray videos() {
        try {
            return call(server, me, ApiUrls.goddessPostUrl, Map.of("page", "1", "pageSize", "20")).getJSONArray("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A view of the page on screen. */
    private View page(int id) {
        // Looks up the id under child 0 of the list, the first child laid out at the time of the
        // call.
        return ((RecyclerView) screen.findViewById(R.id.videoRecyclerView)).getChildAt(0).findViewById(id);
    }

    /** Clicks that pass through the click-gap aspect need half a second of real time between them. */
    private static void tap(View v) throws InterruptedException {
        Thread.sleep(550);
        v.performClick();
    }

    @Test
    public void aVideoPlaysPausesIsLikedAndCountedAndMyOwnIsDeleted() throws Exception {
        assertTrue(runUntil(() -> screen.videoView != null && screen.videoView.isPlaying()));
        assertEquals("海边散步", videos().getJSONObject(0).getString("content"));
        // Waits until the server has counted one view of the playing video.
        assertTrue(runUntil(() -> videos().getJSONObject(0).getIntValue("count") == 1));

        tap(page(R.id.iv_cover));
        assertFalse(screen.videoView.isPlaying());
        assertEquals(View.VISIBLE, page(R.id.iv_play_icon).getVisibility());
        tap(page(R.id.iv_like));
        // The like is checked on the server record of entry 0.
        assertTrue(runUntil(() -> videos().getJSONObject(0).getIntValue("zanStatus") == 1));

        // a swipe to my video: a man without VIP uses one of his three free previews
        ((RecyclerView) screen.findViewById(R.id.videoRecyclerView)).smoothScrollBy(0, screen.findViewById(R.id.videoRecyclerView).getHeight());
        // The play counter reaching 1 shows the swipe landed on the next page and used one
        // preview.
        assertTrue(runUntil(() -> App.getVideoPlayCount() == 1));
        assertEquals("我的视频", screen.currentVideo.getContent());
        tap(screen.findViewById(R.id.moreBtn));
        run(300);
        // The delete button lives in the popup shown by the more button, found through the
        // application's latest popup window.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete_btn));
        assertTrue(runUntil(screen::isFinishing));
        // Only the other user's video is left after the delete.
        assertEquals(1, videos().size());
    }

    @Test
    public void aSecondCallWithinFiveSecondsIsRefusedAndAVoiceCallWithoutCoinsOrVipAsksForVip() throws Exception {
        App.setResourceState(1);
        // Two taps 550 ms apart: the second falls inside five seconds of the first, so it is
        // refused with a toast whose wait is a single digit.
        tap(page(R.id.voiceChatLayout1));
        tap(page(R.id.voiceChatLayout1));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).matches("请\\d秒后操作"));
        // Closes every dialog shown so far, so the next check can only pass on a dialog that the
        // voice-call tap opens.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
        tap(page(R.id.voiceCallIcon));
        // The voice-call tap ends in OpenVipDialog once the dialog is showing.
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof OpenVipDialog && ShadowDialog.getLatestDialog().isShowing()));
    }
}
