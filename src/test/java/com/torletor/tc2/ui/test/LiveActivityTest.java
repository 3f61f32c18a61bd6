package com.torletor.tc2.ui.test;

import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.torletor.app.R;
import com.torletor.tc2.ui.activitys.SpaceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A11 job 1: a video call placed from Lily's profile page. */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    private CallTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new CallTestSupport();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /** Tom's video button on Lily's page: the invitation with the channel, the calling screen. */
    private LiveActivity placeCall() throws Exception {
        SpaceActivity space = s.open(SpaceActivity.class, new Intent().putExtra("extra", s.lilyId).putExtra("extra1", "0")).get();
        run(1500);
        space.findViewById(R.id.videoCallLayout).performClick();
        Intent intent = nextStarted();
        while (intent != null && !LiveActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = nextStarted();
        }
        assertNotNull(intent);
        return s.open(LiveActivity.class, intent).get();
    }

    @Test
    public void placeVideoCall() throws Exception {
        s.pay(120, 30);
        LiveActivity live = placeCall();
        assertEquals(-1, (int) s.lastStatusToLily("rx:live_none"));
        String channel = s.lastToLily("rx:live_none").getString("liveId");
        assertEquals(channel, live.channelId);
        TextView status = live.findViewById(R.id.statusText);
        assertEquals("等待接受邀请", status.getText().toString());
        s.lilyJoins(null);
        assertTrue(runUntil(() -> live.connected));
        assertEquals("已连接", status.getText().toString());
        assertTrue(runUntil(() -> {
            try {
                return s.coins() == 60 && s.lilyIncome() == 60;
            } catch (Exception e) {
                return false;
            }
        }));
        live.findViewById(R.id.hangUpButton).performClick();
        assertTrue(runUntil(() -> {
            try {
                return Integer.valueOf(1).equals(s.lastStatusToLily("rx:live_iscount"));
            } catch (Exception e) {
                return false;
            }
        }));
        assertTrue(live.isFinishing());
    }
}
