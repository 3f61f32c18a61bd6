/*
 * Drives a video upload through the background service. Each test creates UploadService first,
 * then opens UploadVideoActivity with a video path, and in one test a cover path, in the intent.
 * It types a description and taps upload. The screen must finish at once while the upload carries
 * on. The test polls the stub server's VIDEOS list until one video shows, with the description as
 * content, an .mp4 url and, when a cover was given, a non-empty cover. tearDown destroys the
 * screen, then the service, then stops the server.
 */
package com.torletor.tc2.upload;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.ui.activitys.Picks;
import com.torletor.tc2.ui.activitys.UploadVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.Map;

import stubs.server.AppServer;

/** The background upload queue (UploadService's notification, UploadManager): a video the
 *  upload screen hands over is uploaded with its cover and published (PUBLISH_PICS). */
@RunWith(RobolectricTestRunner.class)
public class UploadQueueTest {
    private AppServer server;
    private String me;
    /**
     * Created inside each test before the screen opens, so the service is up when the screen hands
     * over the video.
     */
    private ServiceController<UploadService> service;
    private ActivityController<UploadVideoActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        me = account(server, "13800000091", "1", "小蓝");
        loginApp(server, me);
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        service.destroy();
        server.stop();
    }

    @Test
    public void aVideoIsUploadedInTheBackground() throws Exception {
        service = Robolectric.buildService(UploadService.class).create();
        // The service is expected to post its foreground notification as soon as it is created.
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        String clip = Picks.file("clip-blue.mp4").getPath();
        screen = Robolectric.buildActivity(UploadVideoActivity.class, new Intent()
                .putExtra("extra", clip).putExtra("extra1", Picks.file("photo-orange.png").getPath())).setup();
        run(500);
        ((EditText) screen.get().findViewById(R.id.et_upload_desc)).setText("海边");
        screen.get().findViewById(R.id.tv_upload).performClick();
        // The screen closes on the tap itself, before the server has the video, which shows that
        // the work went to the background.
        assertTrue(screen.get().isFinishing());
        assertTrue(runUntil(() -> videos().size() == 1));
        assertEquals("海边", videos().getJSONObject(0).getString("content"));
        assertTrue(videos().getJSONObject(0).getString("url").endsWith(".mp4"));
        assertTrue(!videos().getJSONObject(0).getString("cover").isEmpty());
    }

    @Test
    public void aVideoWithoutCoverIsUploadedToo() throws Exception {
        service = Robolectric.buildService(UploadService.class).create();
        screen = Robolectric.buildActivity(UploadVideoActivity.class, new Intent()
                .putExtra("extra", Picks.file("clip-blue.mp4").getPath())).setup();
        run(500);
        ((EditText) screen.get().findViewById(R.id.et_upload_desc)).setText("山里");
        screen.get().findViewById(R.id.tv_upload).performClick();
        assertTrue(screen.get().isFinishing());
        assertTrue(runUntil(() -> videos().size() == 1));
        assertEquals("山里", videos().getJSONObject(0).getString("content"));
        assertTrue(videos().getJSONObject(0).getString("url").endsWith(".mp4"));
    }

    /**
     * Lists the logged-in user's own videos, first page of 20. Checked exceptions become
     * IllegalStateException so the runUntil lambdas can call it.
     */
    private JSONArray videos() {
        try {
            return call(server, me, ApiUrls.VIDEOS, Map.of("goddessId", server.uidOf(me), "page", "1", "pageSize", "20")).getJSONArray("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
