/*
 * Drives the video-cover picker under Robolectric with a faked clip. The shadow metadata retriever
 * is given a 10,000 ms duration and ten distinct 8×8 frames for one file path, the screen is
 * opened with that path, and the test waits for the frame strip to fill before tapping a frame and
 * confirming. A second test opens a path with nothing registered and checks that confirming
 * without a frame only shows a toast. setUp clears the click guards before each test because
 * neither test starts a server to do it.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.forgetClicks;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.LinearLayout;

import com.torletor.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** Choosing a video's cover: ten frames of the clip, one tapped, saved as the cover picture. The
 *  platform here decodes no video, so the clip's length and frames are what its decoder would give. */
@RunWith(RobolectricTestRunner.class)
public class ChooseVideoCoverActivityTest {
    @Before
    public void setUp() {
        // no server here: the click guards' memory of earlier tests is cleared as startServer does
        forgetClicks();
    }

    /**
     * Builds the launching intent with the clip path under "extra" and opens it through the shared
     * open helper, so both tests hand the path over the same way.
     */
    private static ChooseVideoCoverActivity openWith(String clip) throws Exception {
        return open(ChooseVideoCoverActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseVideoCoverActivity.class).putExtra("extra", clip));
    }

    @Test
    public void tenFramesAreShownAndTheTappedOneIsSavedAsTheCover() throws Exception {
        String clip = RuntimeEnvironment.getApplication().getCacheDir() + "/clip.mp4";
        // Metadata and frames are registered against this DataSource, so it is built from a file
        // Uri of the very path later handed to the screen.
        DataSource source = DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(new File(clip)));
        // The duration is a string in milliseconds, as MediaMetadataRetriever reports it: 10000 is
        // ten seconds.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        Bitmap[] shots = new Bitmap[10];
        for (int i = 0; i < 10; i++) {
            shots[i] = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            // Each frame gets its own red level (0, 20, … 180), so sameAs can tell them apart
            // later.
            shots[i].eraseColor(Color.rgb(20 * i, 0, 0));
            // Frame times are in microseconds: frame i sits at (i + 1) seconds, e.g. i = 3 gives
            // 4,000,000 µs, so the ten frames span 1 s to 10 s.
            ShadowMediaMetadataRetriever.addFrame(source, (i + 1) * 1000 * 1000L, shots[i]);
        }
        // the app's video folder, which recording or an earlier upload's thumbnail made
        new File(com.torletor.tc2.utils.FilePaths.defaultVideoDir).mkdirs();
        ChooseVideoCoverActivity screen = openWith(clip);
        LinearLayout frames = screen.findViewById(R.id.image_layout);
        // Frames load asynchronously, so the strip must hold all ten children before the default
        // cover is checked.
        assertTrue(runUntil(() -> frames.getChildCount() == 10));
        // Before any tap, the first frame is the cover.
        assertTrue(shots[0].sameAs(screen.cover));

        // Tapping the fourth child (index 3) makes the fourth frame the cover.
        frames.getChildAt(3).performClick();
        assertTrue(shots[3].sameAs(screen.cover));
        // Waits past the click guard so the confirm tap is not dropped as a repeat of the frame
        // tap.
        Thread.sleep(550);
        screen.findViewById(R.id.btn_confirm).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result carries the saved file's path under "cover_path"; a non-zero length shows the
        // bitmap was really written.
        assertTrue(new File(shadowOf(screen).getResultIntent().getStringExtra("cover_path")).length() > 0);
    }

    @Test
    public void withoutAFrameNoCoverIsSaved() throws Exception {
        // No metadata or frames are registered for this path, so no frame is ever offered and no
        // cover is set.
        ChooseVideoCoverActivity screen = openWith(RuntimeEnvironment.getApplication().getCacheDir() + "/unreadable.mp4");
        screen.findViewById(R.id.btn_confirm).performClick();
        // Lets queued work run so the toast is posted before it is read.
        run(100);
        assertEquals("please select one cover", ShadowToast.getTextOfLatestToast());
        // The screen stays open so a frame can still be picked.
        assertFalse(screen.isFinishing());
    }
}
