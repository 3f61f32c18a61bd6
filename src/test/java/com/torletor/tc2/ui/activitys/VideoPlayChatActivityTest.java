/*
 * Starts the video-chat request screen with an RXPostVideoMessage built as if Lily had sent it to
 * Tom, through a CallTestSupport created for each test. request() builds the message, opens the
 * screen, and checks that the sender's name is shown. The tests then accept with coins, accept
 * without coins, or reject and leave the screen alone. Whether Tom has coins depends only on
 * whether s.pay runs before request(). LiveActivity.sInstanceOpen is a static flag, so setUp
 * clears it before every test because static state persists between tests in one process.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.torletor.app.R;
import com.torletor.tc2.cusmsg.RXPostVideoMessage;
import com.torletor.tc2.ui.test.CallTestSupport;
import com.torletor.tc2.ui.test.LiveActivity;
import com.torletor.tc2.views.CoinsChargeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Lily's video-chat request screen (nothing in the app opens it: started as the system
 *  would, with her request as the extra): accepting (VIDEO_CHAT_REQUEST) leads to the video call,
 *  without coins to the charge dialog; rejecting (VIDEO_CHAT_REJECT) closes it, and so do 20 s alone. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayChatActivityTest {
    /**
     * New in every setUp and stopped in tearDown; it supplies the two users, Lily's id, payments
     * and the status messages sent to Lily.
     */
    private CallTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new CallTestSupport();
        // Cleared so that a live screen left marked open by an earlier test does not change where
        // accepting leads.
        LiveActivity.sInstanceOpen = false;
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /**
     * Sender is Lily, target is Tom's uid, with a price of 60 and a clip; the name check confirms
     * the screen read the "extra".
     */
    private VideoPlayChatActivity request() throws Exception {
        RXPostVideoMessage request = new RXPostVideoMessage();
        request.setSendId(s.lilyId);
        request.setTargetId(s.tom.getuId());
        request.setSendName("Lily");
        request.setSendHeader("avatar-red.png");
        request.setUserCount("3");
        request.setVideoPrice(60);
        request.setVideoUrl("clip-red.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayChatActivity.class).putExtra("extra", request);
        VideoPlayChatActivity screen = s.open(VideoPlayChatActivity.class, intent).get();
        assertEquals("Lily", ((TextView) screen.findViewById(R.id.tv_user_name)).getText().toString());
        return screen;
    }

    @Test
    public void acceptVideoChatRequest() throws Exception {
        // Pays before the request; acceptWithoutCoinsOpensChargeDialog leaves this out and gets
        // the charge dialog instead.
        s.pay(200, 30);
        VideoPlayChatActivity screen = request();
        s.click(screen.findViewById(R.id.iv_accept_request));
        Intent next = nextStarted();
        // Skips other started intents until a LiveActivity intent appears; running out returns
        // null and fails the assertNotNull below.
        while (next != null && !LiveActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = nextStarted();
        }
        assertNotNull(next);
        // Lily's last "rx:live_none" status after accepting is -1.
        assertEquals(-1, (int) s.lastStatusToLily("rx:live_none"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void rejectOrLeaveAlone() throws Exception {
        VideoPlayChatActivity screen = request();
        s.click(screen.findViewById(R.id.iv_reject_request));
        // A reject closes the screen without any coins having been paid.
        assertTrue(runUntil(screen::isFinishing));
        VideoPlayChatActivity alone = request();
        // A second screen is left alone while the main looper advances 20 s, which is enough to
        // close it with no click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(alone.isFinishing());
    }

    @Test
    public void acceptWithoutCoinsOpensChargeDialog() throws Exception {
        VideoPlayChatActivity screen = request();
        s.click(screen.findViewById(R.id.iv_accept_request));
        // Without a payment, accepting shows CoinsChargeDialog and the request screen stays open.
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof CoinsChargeDialog && ShadowDialog.getLatestDialog().isShowing()));
        assertFalse(screen.isFinishing());
    }
}
