/*
 * Tests the calling side of a video call. placeCall opens the callee's SpaceActivity, clicks its
 * video layout, skips started intents until one targets LiveActivity, and opens that screen. The
 * tests then play the callee's part through CallTestSupport by joining, sending gift or decline
 * messages. They check the status text, the balance after each minute, the messages sent back, and
 * the screens or dialogs that open. Minutes pass through the main looper's idleFor, so billing
 * ticks run without real waiting.
 */
package com.torletor.tc2.ui.test;

import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;
import com.torletor.tc2.ui.activitys.CoinsChargeActivity;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.views.AskGiftDialog;
import com.torletor.tc2.views.CoinsChargeDialog;
import com.torletor.tc2.views.dialogs.DialogTuijian;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A video call placed from Lily's profile page. */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    private CallTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new CallTestSupport();
        LiveActivity.sInstanceOpen = false;
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /** Tom's video button on Lily's page: the invitation with the channel, the calling screen. */
    private LiveActivity placeCall() throws Exception {
        // extra carries the callee's id and extra1 "0", the same pair a hot-list tile puts in its
        // profile intent.
        SpaceActivity space = s.open(SpaceActivity.class, new Intent().putExtra("extra", s.lilyId).putExtra("extra1", "0")).get();
        // Lets the profile page finish loading before its video button is clicked.
        run(1500);
        s.click(space.findViewById(R.id.videoCallLayout));
        Intent intent = nextStarted();
        // Other screens may be started on the way, so intents are drained until one names
        // LiveActivity; running out gives null, which fails the assertion below.
        while (intent != null && !LiveActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = nextStarted();
        }
        assertNotNull(intent);
        return s.open(LiveActivity.class, intent).get();
    }

    /** Lily answers, the minutes are paid, a gift request, mute, swapped previews, a gift, hang up. */
    @Test
    public void placeVideoCall() throws Exception {
        s.pay(1000, 30);
        LiveActivity live = placeCall();
        // The invitation goes out with msgStatus -1 and the liveId of the screen's own channel.
        assertEquals(-1, (int) s.lastStatusToLily("rx:live_none"));
        assertEquals(live.channelId, s.lastToLily("rx:live_none").getString("liveId"));
        TextView status = live.findViewById(R.id.statusText);
        assertEquals("等待接受邀请", status.getText().toString());

        s.lilyJoins(null);
        assertTrue(runUntil(() -> live.connected));
        assertEquals("已连接", status.getText().toString());
        // the first minute at connect, Lily earns it
        assertTrue(runUntil(() -> s.coinsAre(940)));
        assertEquals(60, s.lilyIncome());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(runUntil(() -> s.coinsAre(880)));

        // A gift message from the callee (price 20) reaches the caller as a request shown in
        // AskGiftDialog; it is dismissed so later clicks reach the screen.
        s.lilySends("rx:gift", "{\"sendId\":\"" + s.lilyId + "\",\"targetId\":\"" + s.tom.getuId()
                + "\",\"giftName\":\"玫瑰\",\"count\":1,\"price\":20,\"animName\":\"rose.png\"}");
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof AskGiftDialog && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().dismiss();

        s.click(live.findViewById(R.id.muteCheckBox));
        // Muting is announced to the callee as an rx:live_none message with status 999.
        assertTrue(runUntil(() -> s.lilyGot("rx:live_none", 999)));
        s.click(live.findViewById(R.id.switchCameraButton));
        RelativeLayout videos = live.findViewById(R.id.videoContainer);
        // After switchCameraButton the remote preview is the container's first child; clicking the
        // local preview then moves it back to index 0.
        assertEquals(live.remotePreview, videos.getChildAt(0));
        s.click(live.localPreview);
        assertEquals(live.localPreview, videos.getChildAt(0));

        s.click(live.findViewById(R.id.giftButton));
        // The gift popup is awaited until its totalCoin text is filled, so the balance has loaded
        // before send is pressed.
        assertTrue(runUntil(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && ((TextView) p.getContentView().findViewById(R.id.totalCoin)).length() > 0;
        }));
        s.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.send_button));
        assertTrue(runUntil(() -> {
            // lastToLily declares a checked exception that the runUntil lambda cannot throw, so a
            // failure counts as not done yet. The balance must also fall below the 880 left after
            // the second minute.
            try {
                return s.lastToLily("rx:gift") != null && s.coins() < 880;
            } catch (Exception e) {
                return false;
            }
        }));

        s.click(live.findViewById(R.id.hangUpButton));
        // Hanging up on the calling side is reported as rx:live_iscount status 1, not as
        // rx:live_none like on the called side.
        assertTrue(runUntil(() -> s.lilyGot("rx:live_iscount", 1)));
        assertTrue(live.isFinishing());
    }

    /** Coins for one minute; the next minute's deduction fails on the billing socket, whose
     *  event 119 ends the call and opens the recharge screen. */
    @Test
    public void balanceRunningOutEndsTheCall() throws Exception {
        // Exactly one minute's coins: the charge at connect takes 60 down to 0, and the charge 60
        // s later has nothing left to take.
        s.pay(60, 30);
        LiveActivity live = placeCall();
        s.lilyJoins(null);
        assertTrue(runUntil(() -> live.connected));
        assertTrue(runUntil(() -> s.coinsAre(0)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // A call ended by the failed charge sends the same rx:live_iscount status 1 as a hang-up.
        assertTrue(runUntil(() -> live.isFinishing() && s.lilyGot("rx:live_iscount", 1)));
        Intent next = nextStarted();
        while (next != null && !CoinsChargeActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = nextStarted();
        }
        assertNotNull(next);
        // The callee keeps only the one minute that was paid.
        assertEquals(60, s.lilyIncome());
    }

    /** Lily declines: the recommended users show, the declined record goes back, which closes the screen. */
    @Test
    public void declinedCallShowsRecommendedUsers() throws Exception {
        s.pay(200, 30);
        LiveActivity live = placeCall();
        // msgStatus 2 on the screen's own channel is the decline.
        s.lilySends("rx:live_none", "{\"msgStatus\":2,\"sendId\":\"" + s.lilyId + "\",\"targetId\":\"" + s.tom.getuId()
                + "\",\"liveId\":\"" + live.channelId + "\"}");
        // The caller answers a decline with rx:live_iscount status 2.
        assertTrue(runUntil(() -> s.lilyGot("rx:live_iscount", 2)));
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogTuijian && ShadowDialog.getLatestDialog().isShowing()
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0));
        assertTrue(runUntil(live::isFinishing));
        // Nothing is charged for a declined call, so the 200 stays untouched.
        assertEquals(200, s.coins());
    }

    /** Without coins the call stops at the charge dialog of the profile page. */
    @Test
    public void withoutCoinsTheChargeDialogOpens() throws Exception {
        // The balance is 0, so the coin check on the profile page is what stops the call.
        s.pay(0, 30);
        SpaceActivity space = s.open(SpaceActivity.class, new Intent().putExtra("extra", s.lilyId).putExtra("extra1", "0")).get();
        run(1500);
        s.click(space.findViewById(R.id.videoCallLayout));
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof CoinsChargeDialog && ShadowDialog.getLatestDialog().isShowing()));
        // The check comes before any invitation, so none is sent.
        assertNull(s.lastToLily("rx:live_none"));
    }
}
