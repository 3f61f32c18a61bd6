/*
 * Opens the visitor entry screen before each test against a fresh stub server. Picking the female
 * icon and then tapping tv_see_them must start MainActivity and leave a login user with sex "0".
 * Tapping without a pick must start nothing, log nobody in and show the select-sex tip. The local
 * run helper polls for the started activity.
 */
package com.torletor.tc2.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.ui.MainActivity;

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

/** The visitor entry: a chosen sex gets a visitor account and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SelectSexVisitActivityTest {
    private AppServer server;
    private Activity screen;

    @Before
    public void startServer() {
        server = com.torletor.app.AppTestSupport.startServer();
        screen = Robolectric.buildActivity(SelectSexVisitActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 100 rounds: each round advances the main looper 100 ms, returns the first
     * started intent if there is one, and otherwise sleeps 40 ms of real time so work off the main
     * thread can finish. With no start it returns null after about 10 s of looper time.
     */
    private static Intent run() throws InterruptedException {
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

    @Test
    public void aChosenSexEntersAsAVisitor() throws Exception {
        screen.findViewById(R.id.iv_female).performClick();
        // One second of looper time between picking the sex and tapping on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.tv_see_them).performClick();
        Intent next = run();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // "0" is the sex stored for the female pick; in these tests accounts made with "0" are the
        // women.
        assertEquals("0", App.getLoginUser().getSex());
    }

    @Test
    public void withoutASexNobodyEnters() throws Exception {
        screen.findViewById(R.id.tv_see_them).performClick();
        // A null here means all 100 rounds passed without a start, so this test takes the full
        // polling time.
        assertNull(run());
        assertNull(App.getLoginUser());
        assertEquals(screen.getString(R.string.tip_select_sex), ShadowToast.getTextOfLatestToast());
    }
}
