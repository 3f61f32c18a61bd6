/*
 * Tests resetting a forgotten password with an SMS code against the stub server. The @Before
 * method starts the server, creates and logs in an account, opens the screen with "extra" = true,
 * requests a code, waits until the server has sent one and fills in the phone, that code and the
 * new password "123456". Each test then only sets the confirmation field through submit. A
 * matching confirmation ends in an OkDialog whose button logs out and starts WelcomeActivity; a
 * differing one is refused with a toast and the user stays logged in.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.AppTestSupport;
import com.torletor.app.R;
import com.torletor.tc2.utils.FileKeys;
import com.torletor.tc2.views.OkDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.AppServer;

/** A forgotten password is reset with an SMS code; then the app logs out to Welcome. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    private static final String PHONE = "13800000701";
    private AppServer server;
    private String token;
    private ForgetPwdActivity screen;

    @Before
    public void open() throws Exception {
        server = AppTestSupport.startServer();
        token = account(server, PHONE, "1", "阿明");
        loginApp(server, token);
        // as the change-password screen opens it ("forgot password")
        screen = AppTestSupport.open(ForgetPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class).putExtra("extra", true));
        ((EditText) screen.findViewById(R.id.phone_number)).setText(PHONE);
        // A pause before the code request so the click guard lets it through.
        Thread.sleep(1100);
        screen.findViewById(R.id.get_verification_code).performClick();
        // The code is sent asynchronously; once the server records one for this phone, that exact
        // code is typed in.
        assertTrue(runUntil(() -> server.sentCode(PHONE) != null));
        ((EditText) screen.findViewById(R.id.code)).setText(server.sentCode(PHONE));
        ((EditText) screen.findViewById(R.id.password)).setText("123456");
    }

    @After
    public void stopServer() throws InterruptedException {
        server.stop();
        // Pause after stopping so a click guard from this test does not carry into the next.
        Thread.sleep(550);
    }

    /**
     * Sets the second password, waits past the click guard and taps submit.
     */
    private void submit(String again) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.confirm_password)).setText(again);
        Thread.sleep(550);
        screen.findViewById(R.id.submit).performClick();
    }

    @Test
    public void theNewPasswordIsSetAndTheAppLogsOutToWelcome() throws Exception {
        submit("123456");
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof OkDialog));
        Dialog done = ShadowDialog.getLatestDialog();
        Thread.sleep(550);
        done.findViewById(R.id.confirm_button).performClick();
        // Confirming the dialog leaves no user logged in.
        assertNull(App.getLoginUser());
        // The next started activity is read from the application's shadow, not the screen's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // the new password is the one the server keeps: changing it needs it as the old one
        assertEquals(200, call(server, token, ApiUrls.RESET_PASSWORD, Map.of("originalPwd", FileKeys.encode("123456"),
                "password", FileKeys.encode("abcdef"), "confirmPwd", FileKeys.encode("abcdef"))).getIntValue("code"));
    }

    @Test
    public void aSecondPasswordThatDiffersIsRefused() throws Exception {
        submit("654321");
        // A mismatch is refused with the string_hint_pass_error toast.
        assertEquals(screen.getString(R.string.string_hint_pass_error), ShadowToast.getTextOfLatestToast());
        // Waits a second so that any answer the submit might bring would have arrived.
        AppTestSupport.run(1000);
        // Passes when the latest dialog is not an OkDialog, including when no dialog was shown at
        // all.
        assertNull(ShadowDialog.getLatestDialog() instanceof OkDialog ? ShadowDialog.getLatestDialog() : null);
        // The refused submit leaves the user logged in.
        assertNotNull(App.getLoginUser());
    }
}
