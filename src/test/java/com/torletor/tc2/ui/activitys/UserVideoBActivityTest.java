/*
 * Tests the video manager screen against a stub server seeded with two videos. The screen lists
 * both, uploads a third through the picker screen and a gallery result set by the test, and then
 * enters select mode from the menu. Pressing OK with nothing chosen shows the no_select toast and
 * leaves three videos on the server. Choosing the first item and confirming brings both the grid
 * and the server to two. nextTap spaces taps so the screens' click guards accept each one.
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
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.ApiUrls;
import com.torletor.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import stubs.server.AppServer;

/** Managing my videos: my videos listed, one picked and uploaded, one chosen and deleted
 *  (nothing chosen is refused). */
@RunWith(RobolectricTestRunner.class)
public class UserVideoBActivityTest {
    private AppServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Counts my uploads on the server's first page of up to 20, the server side of each grid
     * check.
     */
    private int onServer(String me) throws Exception {
        return call(server, me, ApiUrls.GET_USER_PHOTOS, Map.of("page", "1", "pageSize", "20")).getJSONArray("data").size();
    }

    /** Between two taps: the click guard's 500 ms of real time, and a frame for ButterKnife's one-click flag. */
    private static void nextTap() throws Exception {
        Thread.sleep(550);
        run(100);
    }

    /** The delete bar's button, then the confirm dialog's OK. */
    private static void confirmDelete(Activity screen) throws Exception {
        nextTap();
        screen.findViewById(R.id.id_ll_ok).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        nextTap();
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        run(500);
    }

    @Test
    public void myVideosAreListedOneIsUploadedAndOneDeleted() throws Exception {
        server = com.torletor.app.AppTestSupport.startServer();
        String me = account(server, "13900000001", "1", "小蓝");
        loginApp(server, me);
        // Two type 2 entries, each a clip with its cover, seed the list before the screen opens.
        call(server, me, ApiUrls.PUBLISH_PICS, Map.of("type", "2", "url", "clip-red.mp4", "cover", "photo-purple.png"));
        call(server, me, ApiUrls.PUBLISH_PICS, Map.of("type", "2", "url", "clip-blue.mp4", "cover", "photo-orange.png"));
        UserVideoBActivity screen = open(UserVideoBActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserVideoBActivity.class));
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        // Child views are counted, so this relies on the grid laying out every item.
        assertTrue(runUntil(() -> grid.getChildCount() == 2));

        // upload: the picker asks the system's gallery for a video
        screen.findViewById(R.id.btn_upload).performClick();
        // The picker screen is built from the class named by the started intent and run through
        // setup, so it launches its own gallery request.
        Activity picker = Robolectric.buildActivity(Class.forName(nextStarted().getComponent().getClassName()).asSubclass(Activity.class),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip-blue.mp4");
        // The clip is copied into the cache so the gallery result can point at a readable file.
        Files.copy(new File("drive/clip-blue.mp4").toPath(), clip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The picker's request for a result is taken from its shadow and answered with RESULT_OK
        // and the clip's file Uri as the chosen video.
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals("video/*", gallery.getType());
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        assertTrue(runUntil(() -> grid.getChildCount() == 3));
        assertEquals(3, onServer(me));

        // the menu's select mode; OK with nothing chosen deletes nothing
        nextTap();
        screen.findViewById(R.id.iv_more_ope).performClick();
        nextTap();
        // popupWindow is read from the screen's field; rl_menu_locate turns on select mode, which
        // shows the rl_bottom bar.
        screen.popupWindow.getContentView().findViewById(R.id.rl_menu_locate).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_bottom).getVisibility());
        confirmDelete(screen);
        assertEquals(screen.getString(R.string.no_select), ShadowToast.getTextOfLatestToast());
        assertEquals(3, onServer(me));

        // In select mode, tapping the first child chooses it for deletion.
        grid.getChildAt(0).performClick();
        confirmDelete(screen);
        assertTrue(runUntil(() -> grid.getChildCount() == 2));
        assertEquals(2, onServer(me));
    }
}
