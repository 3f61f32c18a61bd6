/*
 * Drives MomentAddActivity against a fresh stub server with one logged-in account: typing text,
 * picking a photo through the picker screen and the system gallery, and sending. Success is
 * checked on the server, by the moment list and by fetching the uploaded file back over HTTP. The
 * empty case checks the toast and that the list stays empty. The screen is opened in setUp, so
 * each test starts on a blank form.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import stubs.server.AppServer;

/** Posting a moment: text and a picked photo, uploaded, then in the feed. */
@RunWith(RobolectricTestRunner.class)
public class MomentAddActivityTest {
    private AppServer server;
    private String me;
    private MomentAddActivity screen;

    @Before
    public void setUp() throws Exception {
        server = com.torletor.app.AppTestSupport.startServer();
        me = account(server, "13900000001", "1", "小蓝");
        loginApp(server, me);
        screen = open(MomentAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), MomentAddActivity.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void textAndAPickedPhotoArePostedAndShowInTheFeed() throws Exception {
        ((EditText) screen.findViewById(R.id.et_content)).setText("一起去看海");
        androidx.recyclerview.widget.RecyclerView grid = screen.findViewById(R.id.recyclerView);
        // The grid's first cell starts the photo picker.
        grid.getChildAt(0).findViewById(R.id.image).performClick();
        // the picker asks the system's gallery, which answers with a photo
        Activity picker = Robolectric.buildActivity(Class.forName(nextStarted().getComponent().getClassName()).asSubclass(Activity.class),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The photo is copied into the app's cache dir and handed back as a file uri, the shape of
        // a gallery result.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo-orange.png");
        Files.copy(new File("drive/photo-orange.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The grid grows from one cell to two once the picked photo is shown.
        assertTrue(runUntil(() -> grid.getChildCount() == 2));

        // Waits out the half-second click gap that tap in the detail test describes before
        // sending.
        Thread.sleep(550);
        screen.findViewById(R.id.rightImg).performClick();
        // Sending finishes the screen; the server is read only after that.
        assertTrue(runUntil(screen::isFinishing));
        // Page 1 holds the one moment this test posted.
        JSONObject moment = call(server, me, ApiUrls.MOMENT_LIST, Map.of("page", "1")).getJSONArray("data").getJSONObject(0);
        assertEquals("一起去看海", moment.getString("dynamicContent"));
        // dynamicPhoto holds the key of the uploaded file, which the stub server serves under
        // /files/.
        String key = moment.getString("dynamicPhoto");
        try (InputStream in = new URL(server.baseUrl() + "/files/" + key).openStream()) {
            // A non-empty body shows the photo bytes reached the server.
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void withoutTextOrPhotoNothingIsPosted() throws Exception {
        screen.findViewById(R.id.rightImg).performClick();
        // Gives the screen time to show its toast and to send anything it would send.
        run(500);
        assertEquals(screen.getString(R.string.please_input), ShadowToast.getTextOfLatestToast());
        assertEquals(0, call(server, me, ApiUrls.MOMENT_LIST, Map.of("page", "1")).getJSONArray("data").size());
    }
}
