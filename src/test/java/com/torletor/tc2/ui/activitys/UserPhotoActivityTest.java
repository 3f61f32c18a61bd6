/*
 * Exercises the album screen against a fresh stub server per test, with a logged-in account. The
 * first test starts from an empty album and uploads one picked image. It then uses the more menu's
 * select mode to choose that image, delete it and confirm, until the empty layout returns. The
 * second test publishes two photos through the server, opens a grid item in the preview, sets it
 * as avatar from the preview's menu and then deletes it. The server is polled after each step.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubs.server.AppServer;

/** My album: upload, select and delete; the preview sets a photo as my avatar or deletes it. */
@RunWith(RobolectricTestRunner.class)
public class UserPhotoActivityTest {
    private AppServer server;
    private String me;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        me = account(server, "13800000101", "1", "小蓝");
        loginApp(server, me);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the whole response for the first album page of up to 20, so tests can read both its
     * data and its code.
     */
    private JSONObject album() throws Exception {
        return call(server, me, ApiUrls.USER_PHOTO_LIST, Map.of("page", "1", "pageSize", "20"));
    }

    @Test
    public void uploadThenSelectAndDelete() throws Exception {
        // Passes my own uid as the extra; the second test opens the screen with none.
        UserPhotoActivity photos = open(UserPhotoActivity.class, new Intent().putExtra("extra", server.uidOf(me)));
        assertEquals(View.VISIBLE, photos.findViewById(R.id.layout_empty).getVisibility());
        photos.findViewById(R.id.btnUpload).performClick();
        Picks.throughPicker(nextStarted(), "photo-purple.png");
        RecyclerView grid = photos.findViewById(R.id.recycler_view);
        assertTrue(runUntil(() -> grid.getAdapter().getItemCount() == 1));
        // The server must hold the same single photo the grid shows.
        assertEquals(1, album().getJSONArray("data").size());

        // the more menu's "select", the photo, delete, confirm
        photos.findViewById(R.id.iv_more).performClick();
        // The menu is a popup window, reached through the application shadow's latest popup rather
        // than the activity's views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.up_txt_select).performClick();
        assertTrue(runUntil(() -> grid.findViewHolderForAdapterPosition(0) != null));
        // In select mode a tap marks the item, and run(1500) lets the screen update before OK.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        run(1500);
        photos.findViewById(R.id.tv_ok).performClick();
        run(1500);
        // The latest dialog is taken as the delete confirmation, and its right button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_right).performClick();
        assertTrue(runUntil(() -> photos.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE));
        // After the only photo is deleted, the album request answers with code 20013 rather than
        // data.
        assertEquals(20013, album().getIntValue("code"));
    }

    @Test
    public void thePreviewSetsMyAvatarAndDeletes() throws Exception {
        // Both photos are published in one call as a comma-separated url list with type 1.
        call(server, me, ApiUrls.PUBLISH_USER_PHOTO, Map.of("type", "1", "url", "photo-orange.png,photo-purple.png"));
        UserPhotoActivity photos = open(UserPhotoActivity.class, new Intent());
        RecyclerView grid = photos.findViewById(R.id.recycler_view);
        assertTrue(runUntil(() -> grid.findViewHolderForAdapterPosition(0) != null));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The preview is built from the intent that the grid tap started.
        Activity preview = open(PhotoPreviewActivity.class, nextStarted());
        preview.findViewById(R.id.iv_more_ope).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_set_current_label).performClick();
        // Position 0 was tapped, yet the avatar expected is photo-purple.png, the second name
        // published.
        assertTrue(runUntil(() -> "photo-purple.png".equals(photoOfMe())));
        run(1500);
        preview.findViewById(R.id.iv_more_ope).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_delete_current_label).performClick();
        // Deleting from the preview leaves one of the two photos on the server.
        assertTrue(runUntil(() -> albumSize() == 1));
    }

    /**
     * Returns null on any failure, so a polling lambda sees a non-match instead of an exception.
     */
    private String photoOfMe() {
        try {
            return call(server, me, ApiUrls.USER_EDIT_INFO, Map.of()).getJSONObject("data").getString("photo");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns -1 on failure, a size no check expects, so polling simply continues.
     */
    private int albumSize() {
        try {
            return album().getJSONArray("data").size();
        } catch (Exception e) {
            return -1;
        }
    }
}
