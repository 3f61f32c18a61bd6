/*
 * Opens the video upload screen with a clip and a cover copied into the app's cache, and checks
 * that the play button hands the clip's path to the playback screen. It then types a description
 * and uploads. The server's photo listing is polled until exactly one video appears. The bytes
 * served under that video's url and cover keys must equal the local files, and the post listing
 * must carry the description.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import stubs.server.AppServer;

/** Uploading a video: the clip and its chosen cover, played back, described and uploaded; it
 *  then is among my videos, its files on the server. */
@RunWith(RobolectricTestRunner.class)
public class UploadVideoActivityTest {
    private AppServer server;
    /**
     * Token of the logged-in account, shared by the test and the mine helper.
     */
    private String me;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fetches my uploads from the first page of up to 20 rows, wrapping checked exceptions in
     * IllegalStateException so the helper can be called from a lambda.
     */
    private JSONArray mine() {
        try {
            JSONArray rows = call(server, me, ApiUrls.GET_USER_PHOTOS, Map.of("page", "1", "pageSize", "20")).getJSONArray("data");
            // none yet is an error without data
            return rows == null ? new JSONArray() : rows;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the whole body the stub server serves for a stored key under /files/, and closes the
     * stream even if reading fails.
     */
    private byte[] served(String key) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "/files/" + key).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Copies a fixture from the drive folder into the app cache, replacing any earlier copy, so
     * the screen gets a real file path.
     */
    private static File inCache(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.copy(new File("drive/" + name).toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    @Test
    public void theClipAndItsCoverAreUploadedAndAreAmongMyVideos() throws Exception {
        server = com.torletor.app.AppTestSupport.startServer();
        me = account(server, "13900000001", "1", "小蓝");
        loginApp(server, me);
        File clip = inCache("clip-blue.mp4");
        File cover = inCache("photo-orange.png");
        // The clip path goes in extra and the cover path in extra1; the playback check below
        // expects the clip path back in extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadVideoActivity.class)
                .putExtra("extra", clip.getPath()).putExtra("extra1", cover.getPath());
        UploadVideoActivity screen = open(UploadVideoActivity.class, intent);

        screen.findViewById(R.id.iv_play).performClick();
        Intent playback = nextStarted();
        assertEquals(PlaybackActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals(clip.getPath(), playback.getStringExtra("extra"));

        ((EditText) screen.findViewById(R.id.et_upload_desc)).setText("海边散步");
        screen.findViewById(R.id.tv_upload).performClick();
        // The screen finishes at once on upload, while the video only reaches the server later,
        // which is why the listing is polled.
        assertTrue(screen.isFinishing());
        assertTrue(runUntil(() -> mine().size() == 1));
        JSONObject video = mine().getJSONObject(0);
        // The server returns keys, not file contents, so each key is fetched and compared byte for
        // byte with the local fixture.
        assertArrayEquals(Files.readAllBytes(clip.toPath()), served(video.getString("url")));
        assertArrayEquals(Files.readAllBytes(cover.toPath()), served(video.getString("cover")));
        // The first row of the post listing is the one expected to carry the typed description.
        JSONObject listed = call(server, me, ApiUrls.goddessPostUrl, Map.of("page", "1", "pageSize", "10")).getJSONArray("data").getJSONObject(0);
        assertEquals("海边散步", listed.getString("content"));
    }
}
