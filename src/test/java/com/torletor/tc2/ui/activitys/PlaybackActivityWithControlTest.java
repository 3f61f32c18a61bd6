/*
 * Logs a man in against a stub server and starts the controlled player with the clip name
 * "clip-red.mp4" as its "extra". It waits until the video plays and the duration label ends in
 * "/00:10". It then checks that the play button pauses playback and tags itself "pause". Last,
 * dropping the seek bar at 6000 must resume playback at or past that point. The server is created
 * inside the test, so tearDown relies on the test having reached startServer.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SeekBar;

import com.torletor.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AppServer;

/** A profile's cover video with seek controls, opened with the video's key. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackActivityWithControlTest {
    private AppServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theCoverVideoPlaysPausesAndSeeks() throws Exception {
        server = com.torletor.app.AppTestSupport.startServer();
        loginApp(server, account(server, "13900000001", "1", "小蓝"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaybackActivityWithControl.class);
        intent.putExtra("extra", "clip-red.mp4");
        PlaybackActivityWithControl screen = open(PlaybackActivityWithControl.class, intent);
        // Both conditions are polled together because playback and the label update are separate;
        // "/00:10" is the expected total length of the clip.
        assertTrue(runUntil(() -> screen.mVideoView.isPlaying() && screen.tvDurationProgress.getText().toString().endsWith("/00:10")));

        Thread.sleep(550);
        screen.ivPlay.performClick();
        assertFalse(screen.mVideoView.isPlaying());
        assertEquals("pause", screen.ivPlay.getTag());

        SeekBar bar = screen.findViewById(R.id.mSeekBar);
        // setProgress alone does not make the screen seek; the listener's stop-tracking callback
        // is invoked by hand because no drag happened.
        bar.setProgress(6000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertTrue(screen.mVideoView.isPlaying());
        // The progress is compared with getCurrentPosition, which is in milliseconds, so 6000
        // means 6 s into the 10 s clip.
        assertTrue(screen.mVideoView.getCurrentPosition() >= 6000);
    }
}
