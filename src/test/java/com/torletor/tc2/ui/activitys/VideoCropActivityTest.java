package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.forgetClicks;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.SeekBar;

import com.torletor.app.R;
import com.torletor.tc2.cropvideo.VideoCropConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Cropping a clip: the kept range starts as the clip's first 15 s; under 3 s is refused. The
 *  platform here decodes no video, so the clip's length is what its metadata would say. */
@RunWith(RobolectricTestRunner.class)
public class VideoCropActivityTest {
    @Before
    public void setUp() {
        // no server here: the click guards' memory of earlier tests is cleared as startServer does
        forgetClicks();
    }

    @Test
    public void theRangeIsTheFirstFifteenSecondsAndUnderThreeIsRefused() throws Exception {
        // the screen lays out the range before it sets its maximum: a fresh process's 15 s
        VideoCropConfig.setMaxDuration(15);
        String clip = RuntimeEnvironment.getApplication().getCacheDir() + "/long-clip.mp4";
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(clip)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "40000");
        VideoCropActivity screen = open(VideoCropActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoCropActivity.class).putExtra("extra", clip));
        assertEquals(0, screen.trimmerView.getLeftProgressPos());
        assertEquals(15000, screen.trimmerView.getRightProgressPos());

        // the start moved to 13 s leaves 2 s
        ((SeekBar) screen.trimmerView.getChildAt(1)).setProgress(13000);
        screen.findViewById(R.id.tvNext).performClick();
        assertEquals(screen.getString(R.string.video_too_short), ShadowToast.getTextOfLatestToast());

        ((SeekBar) screen.trimmerView.getChildAt(1)).setProgress(5000);
        run(100);
        screen.findViewById(R.id.tvNext).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
