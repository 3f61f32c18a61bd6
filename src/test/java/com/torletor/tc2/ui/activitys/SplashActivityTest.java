/*
 * Launches the splash screen against a stub server and checks where each login mode the server
 * reports sends the app. launch builds the activity, then alternates between advancing the main
 * looper and sleeping, so answers arriving on network threads get delivered. It returns the first
 * started intent, or null. assertOpens then checks the target class and that the tourist extra is
 * 1.
 */
package com.torletor.tc2.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.module.login_ms.ActivityMobileLogin;
import com.module.login_ms.ActivityMobileLoginSetUserInfo;
import com.torletor.app.App;
import com.torletor.tc2.models.LoginUser;
import com.torletor.tc2.ui.MainActivity;
import com.torletor.tc2.utils.sputils.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.server.AppServer;

/** The launch: the splash fetches CONFIG from the server and routes on its login mode. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private AppServer server;
    /**
     * Kept in a field so tests can check isFinishing after launch returns.
     */
    private SplashActivity splash;

    @Before
    public void startServer() {
        // Fully qualified because an unqualified startServer() here would resolve to this method
        // itself and recurse.
        server = com.torletor.app.AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the launcher and runs its clock (the network answers on real threads) until it opens a screen. */
    private Intent launch() throws InterruptedException {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At most 100 rounds of 100 ms looper time each. That allows up to 10 s of looper time and
        // at least 4 s of real sleep before giving up with null.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(40);
        }
        return null;
    }

    private static void assertOpens(Class<?> screen, Intent next) {
        assertNotNull("nothing was opened", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Every route checked here must carry tourist = 1; a missing extra reads as the default 0
        // and fails.
        assertEquals(1, next.getIntExtra("tourist", 0));
    }

    @Test
    public void phoneLoginModeWithoutAStoredUserOpensThePhoneLogin() throws Exception {
        server.setLoginMode(2);
        assertOpens(ActivityMobileLogin.class, launch());
        assertTrue(splash.isFinishing());
        // This path stores no user.
        assertNull(App.getLoginUser());
    }

    @Test
    public void phoneLoginModeWithACompletedPhoneUserOpensMain() throws Exception {
        server.setLoginMode(2);
        LoginUser user = new LoginUser();
        user.setPhone("13800000002");
        // A stored user with a phone and completion status 0 goes straight to the main screen.
        user.setNewCompleteStatus(0);
        App.saveLoginUser(user);
        assertOpens(MainActivity.class, launch());
    }

    @Test
    public void silentLoginModeLogsInAndOpensMain() throws Exception {
        server.setLoginMode(1);
        assertOpens(MainActivity.class, launch());
        // The silent login stores a user with sex "1" and a token.
        assertEquals("1", App.getLoginUser().getSex());
        assertNotNull(App.getLoginUser().getToken());
    }

    @Test
    public void profileModeSendsANewAccountToCompleteItsProfile() throws Exception {
        server.setLoginMode(3);
        assertOpens(ActivityMobileLoginSetUserInfo.class, launch());
        // The new account is stored with completion status 1, and that status goes with routing to
        // the profile form.
        assertEquals(1, App.getLoginUser().getNewCompleteStatus());
    }

    @Test
    public void failedConfigShowsTheToastAndClosesTheSplash() throws Exception {
        // Stopping the server first makes the config fetch fail, so launch runs all 100 rounds and
        // returns null.
        server.stop();
        assertNull(launch());
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }
}
