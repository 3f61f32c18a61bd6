/*
 * Drives the cover upload guide end to end against a stub server started fresh for each test and
 * stopped after it. A logged-in account taps upload, an image goes through the picker and crop
 * screens, and the guide finishes. The cover the server then reports must equal the one the app
 * holds for its logged-in user, so the test checks both the upload and the local update.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import stubs.server.AppServer;

/** The approved cover, opened by the web page's link: picked, cropped, uploaded, saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadCoverGuideActivityTest {
    /**
     * Started in setUp and stopped in tearDown, so no test sees another test's accounts or files.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void uploadAnApprovedCover() throws Exception {
        String me = account(server, "13800000111", "1", "小蓝");
        loginApp(server, me);
        Activity guide = open(UploadCoverGuideActivity.class, new Intent());
        guide.findViewById(R.id.tv_upload).performClick();
        Picks.throughPicker(nextStarted(), "photo-orange.png");
        Picks.throughCrop(guide, nextStarted());
        // runUntil's result is asserted, so a guide that never finishes fails here rather than at
        // the cover comparison.
        assertTrue(runUntil(guide::isFinishing));
        String cover = call(server, me, ApiUrls.USER_EDIT_INFO, Map.of()).getJSONObject("data").getString("coverImg");
        assertEquals(App.getLoginUser().getCoverImg(), cover);
    }
}
