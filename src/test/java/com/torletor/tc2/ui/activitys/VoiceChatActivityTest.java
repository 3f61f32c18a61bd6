/*
 * Places a voice call from Lily's profile page as Tom, through a CallTestSupport created for each
 * test. placeCall opens the profile page, clicks the voice button, skips started intents until the
 * call screen's, and opens it. The answered test sends Lily's join and answer, then checks that
 * the controls appear, the first minute is paid, and hanging up reports the call to Lily. The
 * unanswered test lets 30 s pass and checks that Lily is told of the missed call and no coins are
 * taken.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torletor.app.R;
import com.torletor.tc2.ui.test.CallTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A voice call placed from Lily's profile page. */
@RunWith(RobolectricTestRunner.class)
public class VoiceChatActivityTest {
    private CallTestSupport s;

    @Before
    public void setUp() throws Exception {
        // New in every setUp and stopped in tearDown, holding Tom's session, Lily's side of the
        // call, and the coin and income checks.
        s = new CallTestSupport();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /** Tom's voice button on Lily's page: the invitation with the channel, the calling screen. */
    private VoiceChatActivity placeCall() throws Exception {
        // The profile page is opened with Lily's id as "extra" and "0" as "extra1".
        SpaceActivity space = s.open(SpaceActivity.class, new Intent().putExtra("extra", s.lilyId).putExtra("extra1", "0")).get();
        run(1500);
        s.click(space.findViewById(R.id.voiceCallLayout));
        Intent intent = nextStarted();
        // Skips other started intents until the call screen's; running out returns null and fails
        // the assertNotNull.
        while (intent != null && !VoiceChatActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = nextStarted();
        }
        assertNotNull(intent);
        return s.open(VoiceChatActivity.class, intent).get();
    }

    /** Lily takes the call: the controls, the minutes paid from the start; mute, speaker, hang up. */
    @Test
    public void placeVoiceCall() throws Exception {
        s.pay(300, 30);
        VoiceChatActivity voice = placeCall();
        // The invitation to Lily carries status -1 and the channel in "voiceId_bak", which
        // contains "_T_" followed by Lily's id.
        assertEquals(-1, (int) s.lastStatusToLily("rx:voice_none"));
        String channel = s.lastToLily("rx:voice_none").getString("voiceId_bak");
        assertTrue(channel.contains("_T_" + s.lilyId));
        View controls = voice.findViewById(R.id.video_controls);
        // The controls stay invisible until the call is answered.
        assertEquals(View.INVISIBLE, controls.getVisibility());

        s.lilyJoins(null);
        // Lily's answer is status -2 with the same sender, target and channel, sent after she
        // joins.
        s.lilySends("rx:voice_none", "{\"msgStatus\":-2,\"sendId\":\"" + s.lilyId + "\",\"targetId\":\"" + s.tom.getuId()
                + "\",\"voiceId_bak\":\"" + channel + "\"}");
        assertTrue(runUntil(() -> controls.getVisibility() == View.VISIBLE
                && ((TextView) voice.findViewById(R.id.timer_text)).length() > 0));
        // Coins go from 300 to 270 and Lily's income to 30 once the call is answered, so the first
        // minute is paid at the start.
        assertTrue(runUntil(() -> {
            try {
                return s.coins() == 270 && s.lilyIncome() == 30;
            } catch (Exception e) {
                // Any exception counts as not yet, so the poll keeps trying until runUntil gives
                // up.
                return false;
            }
        }));
        s.click(voice.findViewById(R.id.mute_button));
        s.click(voice.findViewById(R.id.selfcamera_button));
        s.click(voice.findViewById(R.id.hangup_button));
        // Hanging up sends Lily "rx:voice_iscount" with 1, and the screen finishes.
        assertTrue(runUntil(() -> s.lilyGot("rx:voice_iscount", 1)));
        assertTrue(voice.isFinishing());
    }

    /** Nobody answers: after 30 s the call is cancelled, Lily gets the missed call, nothing is paid. */
    @Test
    public void unansweredCallIsCancelledAfter30Seconds() throws Exception {
        s.pay(300, 30);
        VoiceChatActivity voice = placeCall();
        // The main looper advances 30 s with no answer from Lily.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // An unanswered call reaches Lily as "rx:voice_iscount" with 0.
        assertTrue(runUntil(() -> s.lilyGot("rx:voice_iscount", 0)));
        assertTrue(runUntil(voice::isFinishing));
        // The balance is still the 300 paid in, so nothing was charged.
        assertEquals(300, s.coins());
    }
}
