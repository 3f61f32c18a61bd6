/*
 * Seeds a fresh stub server with women and one man in the same city and opens the speed-match
 * screen. The tests check that one woman shows at a time and that a skipped or timed-out woman
 * joins the list of people passed by. They also check that a row in that list opens her profile,
 * that her cover video stops when the screen pauses, and that a VIP offer appears when nobody can
 * be matched. Timing is driven by run and by advancing the main looper's clock, so the count-downs
 * fire without real waiting.
 */
package com.torletor.tc2.ui.activitys.ActivityFateSpeedMatch;

import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.ui.testmain.fragment.People;
import com.torletor.tc2.views.OpenVipDialog;
import com.torletor.tc2.views.dialogs.RecommendListDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import stubs.server.AppServer;

/** Speed match, one woman at a time with her count-down; the people passed by open profiles. */
@RunWith(RobolectricTestRunner.class)
public class SpeedMatchTest {
    /**
     * A new server is started for each test and stopped after it.
     */
    private AppServer server;

    @Before
    public void setUp() {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ActivityFateSpeedMatch speedMatch() throws Exception {
        // as the grid's speed-match tile opens it
        return open(ActivityFateSpeedMatch.class, new Intent(RuntimeEnvironment.getApplication(), ActivityFateSpeedMatch.class));
    }

    @Test
    public void oneAtATimeThenThePeoplePassedByOpenProfiles() throws Exception {
        People.woman(server, "13700000001", "小红", "avatar-red.png", "深圳");
        People.woman(server, "13700000002", "小绿", "avatar-green.png", "上海");
        People.woman(server, "13700000003", "小蓝", "avatar-blue.png", "广州");
        // The man's token is used later to query the match endpoint directly.
        String me = People.man(server, "深圳");
        ActivityFateSpeedMatch screen = speedMatch();
        TextView name = screen.findViewById(R.id.nicheng);
        // The women come back in the order they were seeded, so 小红 shows first.
        assertTrue(runUntil(() -> "小红".equals(name.getText().toString())));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.guanzhu).getVisibility());

        // Advances past the screen's 500 ms click gap so the huanyige click is accepted.
        run(1500); // one click in 500 ms
        screen.findViewById(R.id.huanyige).performClick();
        assertTrue(runUntil(() -> "小绿".equals(name.getText().toString())));
        // one step of the clock takes in the end of her 5 s count-down and, 50 ms later, the 5 s
        // timeout set when she loaded
        run(4000);
        // With the earlier 4000 ms, this makes 5100 ms in total, which covers both the 5000 ms
        // count-down end and the timeout at 5050 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // she joins the people passed by, and the next one comes
        assertTrue(runUntil(() -> screen.findViewById(R.id.cajianerguo).getVisibility() == View.VISIBLE));
        assertTrue(runUntil(() -> "小蓝".equals(name.getText().toString())));
        // with the clock standing, a second request would reach the server too; asked once, its round
        // has shown all three and starts again with the first
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小红", call(server, me, ApiUrls.FATE_SPEED_MATCH, Map.of()).getJSONArray("data").getJSONObject(0).getString("nickName"));

        // The cajianerguo button opens a RecommendListDialog listing the people passed by.
        screen.findViewById(R.id.cajianerguo).performClick();
        Dialog passed = ShadowDialog.getLatestDialog();
        assertTrue(passed instanceof RecommendListDialog);
        RecyclerView list = passed.findViewById(R.id.recyclerView);
        assertTrue(runUntil(() -> list.getChildCount() > 0));
        // Rows are found by view tag; the $jietong view must be visible on the first row.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewWithTag("$jietong").getVisibility());
        list.getChildAt(0).findViewWithTag("$icon").performClick();
        Intent profile = nextStarted();
        assertEquals(SpaceActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("100002", profile.getStringExtra("extra"));
    }

    @Test
    public void herVideoStopsWhenTheScreenIsLeft() throws Exception {
        String red = People.woman(server, "13700000001", "小红", "avatar-red.png", "深圳");
        // Setting a cover video on her profile gives the shipin view something to play.
        call(server, red, ApiUrls.UPDATE_USER_INFO, Map.of("coverVideo", "clip-blue.mp4"));
        People.man(server, "深圳");
        // Built with buildActivity rather than open, so the test holds the controller and can
        // drive pause itself.
        org.robolectric.android.controller.ActivityController<ActivityFateSpeedMatch> screen = org.robolectric.Robolectric
                .buildActivity(ActivityFateSpeedMatch.class, new Intent(RuntimeEnvironment.getApplication(), ActivityFateSpeedMatch.class)).setup();
        com.pili.pldroid.player.widget.PLVideoView video = screen.get().findViewById(R.id.shipin);
        assertTrue(runUntil(video::isPlaying));
        // Pausing the activity must stop playback.
        screen.pause();
        assertTrue(!video.isPlaying());
    }

    @Test
    public void withNobodyToMatchTheCodeOffersVip() throws Exception {
        // Only the man exists, so there is nobody to match.
        People.man(server, "深圳");
        speedMatch();
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof OpenVipDialog
                && ShadowDialog.getLatestDialog().isShowing()));
    }
}
