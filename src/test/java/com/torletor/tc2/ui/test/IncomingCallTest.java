/*
 * Drives the called side of a call in Robolectric, with a fresh CallTestSupport fixture built
 * before each test and stopped after it. invited() pushes an incoming invitation message and
 * checks that the started intent targets the expected screen with isSend 0. It then opens that
 * screen from the same intent. Each test clicks one button and uses runUntil to wait for the
 * replies sent back, the coin balance or a dialog.
 */
package com.torletor.tc2.ui.test;

import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.torletor.app.R;
import com.torletor.tc2.ui.activitys.VoiceChatActivity;
import com.torletor.tc2.views.OpenVipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Lily calls Tom; her invitation opens the called side's screen (isSend 0), as the app
 *  opens it. He answers a video call (VIP and price checked, the minutes paid) or rejects a voice
 *  call; without VIP, answering opens the VIP dialog. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    private CallTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new CallTestSupport();
        // sInstanceOpen is a static field, so it survives between tests in the same JVM; resetting
        // it here gives every test the same starting value, whatever an earlier test left.
        LiveActivity.sInstanceOpen = false;
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /** Lily's invitation (status -1) in that channel; returns the screen it opens. */
    private <T extends Activity> T invited(Class<T> screen, String type, String idKey, String channel) throws Exception {
        // The payload is built by hand: msgStatus -1 marks an invitation, and idKey names the
        // field that carries the channel, liveId for the video call and voiceId_bak for the voice
        // call.
        s.lilySends(type, "{\"msgStatus\":-1,\"" + idKey + "\":\"" + channel + "\",\"sendId\":\"" + s.lilyId
                + "\",\"targetId\":\"" + s.tom.getuId() + "\",\"sendHeader\":\"avatar-red.png\",\"targetName\":\"Lily\",\"sex\":\"0\"}");
        Intent intent = nextStarted();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getBundleExtra("extra").getInt("isSend"));
        return s.open(screen, intent).get();
    }

    @Test
    public void answerIncomingVideoCall() throws Exception {
        // After the first minute is charged at 60 coins, 200 - 60 = 140 is the balance awaited
        // below.
        s.pay(200, 30);
        LiveActivity live = invited(LiveActivity.class, "rx:live_none", "liveId", "lily-call-1");
        // The other side joins before the answer click, and connected is awaited rather than
        // asserted because joining completes on later looper turns.
        s.lilyJoins("lily-call-1");
        s.click(live.findViewById(R.id.callButton));
        assertTrue(runUntil(() -> live.connected));
        // Tom pays Lily's minutes from the answer on
        assertTrue(runUntil(() -> s.coinsAre(140)));
        s.click(live.findViewById(R.id.hangUpButton));
        // Hanging up after an answer is reported to the caller as rx:live_none with status 1, and
        // the screen finishes.
        assertTrue(runUntil(() -> s.lilyGot("rx:live_none", 1)));
        assertTrue(live.isFinishing());
    }

    @Test
    public void rejectIncomingVoiceCall() throws Exception {
        VoiceChatActivity voice = invited(VoiceChatActivity.class, "rx:voice_none", "voiceId_bak", "lily-voice-1");
        s.click(voice.findViewById(R.id.end_button));
        // Rejecting is reported with status 2, where a hang-up after answering sends 1.
        assertTrue(runUntil(() -> s.lilyGot("rx:voice_none", 2)));
        assertTrue(voice.isFinishing());
    }

    @Test
    public void answeringWithoutVipOpensVipDialog() throws Exception {
        // No s.pay here, so the user answers without VIP.
        LiveActivity live = invited(LiveActivity.class, "rx:live_none", "liveId", "lily-call-2");
        s.click(live.findViewById(R.id.callButton));
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof OpenVipDialog && ShadowDialog.getLatestDialog().isShowing()));
        // The VIP check stops the answer before any reply goes out, so no rx:live_none message
        // reaches the caller.
        assertNull(s.lastToLily("rx:live_none"));
    }
}
