/*
 * Tests how the main screen reacts to outside events: the IM service reporting a login on another
 * device, the double-Back exit, and a banner dialog whose banner opens a web page. It relies on
 * MainShellTestBase for the server, openMain, imConnected, tap and nextScreen. Before each test,
 * two accounts are created on the server: a woman whose uid is kept, and the man whose number the
 * tests pass to openMain.
 */
package com.torletor.tc2.ui;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.ui.activitys.BrowserActivity;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.ui.activitys.WelcomeActivity;
import com.torletor.tc2.views.ImageBannerDialog;
import com.torletor.tc2.views.SystemHintsDialog;

import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.RongIMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The IM connection, Back on the main screen, the banner dialogs. (The "not
 *  enough diamonds" dialog of MsgEvent 212 is CoinsChargeDialogTest's.) */
@RunWith(RobolectricTestRunner.class)
public class MainShellEventsTest extends MainShellTestBase {
    /**
     * Uid of the woman's account, passed to her profile screen in the banner test.
     */
    private String her;

    @Before
    public void users() {
        her = server.uidOf(account(server, "13900000501", "0", "小红"));
        // Only created here; each test passes this same number to openMain.
        account(server, "13800000501", "1", "阿明");
    }

    /** The same account connects to IM on another device, as the IM service tells the app. */
    private void connectElsewhere() throws Exception {
        // Passes null so call adds no user token; the token in the map is the app's own IM token,
        // connecting that account a second time.
        call(server, null, "/im/connect", Map.of("token", App.getRongyunToken()));
        // Waiting for the SystemHintsDialog keeps the next step from racing the IM event that
        // shows it.
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof SystemHintsDialog));
    }

    @Test
    public void loggedInElsewhereLeadsBackToWelcome() throws Exception {
        openMain("13800000501");
        assertTrue(imConnected());
        connectElsewhere();
        // Confirming the hint logs the user out: the next screen is the welcome screen and the
        // stored login user is cleared.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_systemhints_confirm));
        assertEquals(WelcomeActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertNull(App.getLoginUser());
    }

    @Test
    public void theImReconnectsOnResume() throws Exception {
        MainActivity main = openMain("13800000501");
        assertTrue(imConnected());
        connectElsewhere();
        // Right after the displacement the client reports being kicked, which is the state the
        // resume must recover from.
        assertEquals(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT, RongIMClient.getInstance().getCurrentConnectionStatus());
        // Pause then resume through Instrumentation runs the activity's own lifecycle callbacks,
        // which are what reconnect.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        assertTrue(imConnected());
    }

    @Test
    public void oneBackStaysTwoWithinTwoSecondsExit() throws Exception {
        MainActivity main = openMain("13800000501");
        // The first Back only arms the exit window.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The 2.1 s is real time, just past the two-second window, so the next Back counts as a
        // first one again.
        Thread.sleep(2100);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        // The third Back follows at once, inside the window, and finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aBannerDialogShowsTheServersBannersAndOpensTheirLinks() throws Exception {
        // The server is given the banner image from a file relative to the working directory, so
        // the banner has a picture to load.
        server.putFile("banner17-vip.png", java.nio.file.Files.readAllBytes(new java.io.File("drive/banner17-vip.png").toPath()));
        openMain("13800000501");
        // a man without VIP asks for her contact details on her profile
        SpaceActivity space = open(SpaceActivity.class, new Intent().putExtra("extra", her).putExtra("extra1", "0"));
        // Tapping the contact-details row as a man without VIP brings up the banner dialog.
        tap(space.findViewById(R.id.snsLayout));
        Dialog banners = ShadowDialog.getLatestDialog();
        assertTrue(banners instanceof ImageBannerDialog);
        com.youth.banner.Banner banner = banners.findViewById(R.id.banner);
        // The banner's first child is its ViewPager; an adapter with one page means the server's
        // banner list has arrived.
        androidx.viewpager.widget.ViewPager pages = (androidx.viewpager.widget.ViewPager) banner.getChildAt(0);
        assertTrue(runUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 1));
        banner.performClick();
        Intent page = nextScreen();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        // The banner's link from the server is passed to BrowserActivity in the intent's extra
        // string.
        assertEquals(server.baseUrl() + "/pages/vip", page.getStringExtra("extra"));
    }
}
