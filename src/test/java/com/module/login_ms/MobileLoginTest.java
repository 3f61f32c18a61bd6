/*
 * Drives the phone login through its real screens against the in-process server. The number screen
 * asks for an SMS code and opens the code screen, where a typed code either logs the user in or is
 * refused. The server's sentCode supplies the code it issued, so no SMS is needed. The local run
 * helper advances the main looper while the network replies on real threads, and it stops at the
 * first started activity; null means none started within its 100 steps.
 */
package com.module.login_ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.torletor.app.App;
import com.torletor.app.R;
import com.module.login_ms.widgets.InputCodeLayoutLogin;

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

/** The phone login: the number gets an SMS code, and the code logs the user in. */
@RunWith(RobolectricTestRunner.class)
public class MobileLoginTest {
    /**
     * The number typed in every test and the one the server is asked for its code.
     */
    private static final String PHONE = "13800000003";
    private AppServer server;

    @Before
    public void startServer() {
        server = com.torletor.app.AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main clock while the network answers on real threads, until a screen is opened or 10 s of it pass. */
    private static Intent run() throws InterruptedException {
        // 100 steps of 100 ms of looper time make the 10 s bound; the 40 ms real sleep between
        // steps lets server replies arrive on their threads.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Checked after each step so the first started screen is returned as soon as it
            // appears; the call also removes it from the queue.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(40);
        }
        return null;
    }

    /** Opens the code screen from the phone screen, as a user does. */
    private static Intent askForCode() throws InterruptedException {
        Activity login = Robolectric.buildActivity(ActivityMobileLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile_edit)).setText(PHONE);
        login.findViewById(R.id.submit_mobile_button).performClick();
        return run();
    }

    private static Intent enterCode(Intent codeScreen, String code) throws InterruptedException {
        // Built from the intent the phone screen started, so it carries the mobile extra the code
        // screen reads.
        Activity enter = Robolectric.buildActivity(ActivityMobileLoginEnterCode.class, codeScreen).setup().get();
        EditText field = ((InputCodeLayoutLogin) enter.findViewById(R.id.code_layout)).editText;
        // Typed one character at a time with append, so each change reaches the field's text
        // listeners as a separate keystroke.
        for (char c : code.toCharArray()) {
            field.append(String.valueOf(c));
        }
        return run();
    }

    @Test
    public void theSmsCodeLogsANewUserInToCompleteTheProfile() throws Exception {
        Intent codeScreen = askForCode();
        assertEquals(ActivityMobileLoginEnterCode.class.getName(), codeScreen.getComponent().getClassName());
        assertEquals(PHONE, codeScreen.getStringExtra("mobile"));
        // The server returns the code it issued to this number, so the test types exactly what the
        // SMS would carry.
        Intent next = enterCode(codeScreen, server.sentCode(PHONE));
        assertNotNull(next);
        // A new account lands on the profile-completion screen, and the stored login user already
        // has the number.
        assertEquals(ActivityMobileLoginSetUserInfo.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, App.getLoginUser().getPhone());
    }

    @Test
    public void aDoubleTapAsksForOneCode() throws Exception {
        Activity login = Robolectric.buildActivity(ActivityMobileLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.mobile_edit)).setText(PHONE);
        // Two clicks with no clock run between them: only one code screen may start.
        login.findViewById(R.id.submit_mobile_button).performClick();
        login.findViewById(R.id.submit_mobile_button).performClick();
        assertNotNull(run());
        // A second run that finds no started screen shows the second click started nothing.
        assertNull(run());
    }

    @Test
    public void aWrongCodeLogsNobodyIn() throws Exception {
        Intent codeScreen = askForCode();
        // Picks whichever of two fixed codes differs from the issued one, so the wrong code can
        // never match by chance.
        String wrong = "0000".equals(server.sentCode(PHONE)) ? "1111" : "0000";
        assertNull(enterCode(codeScreen, wrong));
        assertNull(App.getLoginUser());
        // The refusal reaches the user as a toast, while no screen starts and no login is stored.
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
