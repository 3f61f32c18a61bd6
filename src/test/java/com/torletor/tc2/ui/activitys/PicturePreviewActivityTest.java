/*
 * Drives the photo-preview path end to end against a fresh stub server. A woman publishes two
 * photos, the first with "lock" set to "1". A man logs in, opens her profile and taps the first
 * cell of the photo row, and the test checks that the started intent targets
 * PicturePreviewActivity. The preview is then opened from that same intent and paged to index 1.
 * That page must show the yellow_limit badge, and a tap on its image must end with an
 * OpenVipDialog as the latest dialog. setUp and tearDown start and stop one server per test, so
 * each test sees only the accounts it creates.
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

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.pic.PicturePreviewActivity;
import com.torletor.tc2.views.OpenVipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubs.server.AppServer;

/** Pictures full screen, from a profile's photo row: a VIP-locked one asks a non-VIP for VIP. */
@RunWith(RobolectricTestRunner.class)
public class PicturePreviewActivityTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends a real down/up pair, 50 ms apart, at the view's centre instead of calling
     * performClick, so the view's own touch handling sees a press; run(500) then lets the looper
     * process what the touch caused.
     */
    private static void tap(View v) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        run(500);
    }

    @Test
    public void aLockedPictureAsksForVip() throws Exception {
        String her = account(server, "13700000121", "0", "小紫");
        // The locked photo goes up first and the plain one second; only the first carries "lock".
        call(server, her, ApiUrls.PUBLISH_USER_PHOTO, Map.of("type", "1", "url", "photo-purple.png", "lock", "1"));
        call(server, her, ApiUrls.PUBLISH_USER_PHOTO, Map.of("type", "1", "url", "photo-orange.png"));
        loginApp(server, account(server, "13800000121", "1", "小蓝"));
        Activity space = open(SpaceActivity.class, new Intent().putExtra("extra", server.uidOf(her)));
        RecyclerView row = space.findViewById(R.id.rc_photo);
        assertTrue(runUntil(() -> row.findViewHolderForAdapterPosition(0) != null));
        // findViewHolderForAdapterPosition stays null until position 0 is laid out, which is why
        // the wait above is needed before this click.
        row.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_cover).performClick();
        Intent preview = nextStarted();
        assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());

        // Robolectric does not launch started intents by itself, so the captured intent is opened
        // by hand and the preview gets exactly the extras the profile screen put in it.
        Activity pictures = open(PicturePreviewActivity.class, preview);
        ViewPager pager = pictures.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        // Lets the pager settle on item 1 before its child is read; getChildAt(1) is expected to
        // be the page for that item.
        run(500);
        View locked = pager.getChildAt(1);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.yellow_limit).getVisibility());
        tap(locked.findViewById(R.id.image_view));
        // The dialog appears after the tap's handling runs on the looper, so the test polls until
        // it is the latest one.
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof OpenVipDialog));
    }
}
