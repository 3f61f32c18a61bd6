/*
 * Fills PerfectInfomationActivity for a new account with no nickname and checks that submitting
 * opens MainActivity and updates the app's login user. The photo arrives through the picker screen
 * and a gallery result, and the submit button stays disabled until it is set. Each test gets a
 * fresh stub server and login in newAccount.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.luck.picture.lib.model.PickerActivity;
import com.torletor.app.App;
import com.torletor.app.AppTestSupport;
import com.torletor.app.R;
import com.torletor.tc2.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AppServer;

/** The one-page profile completion (photo, nickname, sex, birthday) to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfomationActivityTest {
    private AppServer server;

    @Before
    public void newAccount() throws Exception {
        server = AppTestSupport.startServer();
        loginApp(server, account(server, "13800001001", "1", null));
    }

    @After
    public void stopServer() throws InterruptedException {
        server.stop();
        // Half a second of real time passes before the next test, the span the click gap needs
        // between clicks.
        Thread.sleep(550);
    }

    /**
     * Polls until a started intent has a component; each poll takes one intent off the queue, so
     * ones without a component are dropped. The array holds the result since the lambda can only
     * capture effectively final locals; null comes back if none arrives.
     */
    private static Intent nextStarted() throws InterruptedException {
        Intent[] next = {null};
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    @Test
    public void theCompletedProfileLeadsToTheMainScreen() throws Exception {
        PerfectInfomationActivity screen = open(PerfectInfomationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PerfectInfomationActivity.class));
        ((EditText) screen.findViewById(R.id.txt_edit)).setText("阿明");
        // the male icon, like the label beside it, chooses male
        screen.findViewById(R.id.icon_male).performClick();
        screen.findViewById(R.id.text_display_birthday).performClick();
        // Closes the date picker through the utility instead of a button.
        com.torletor.tc2.utils.DatePickerUtils.dismissPicker();
        // without a photo the form cannot be sent
        assertFalse(screen.findViewById(R.id.btnSubmit).isEnabled());

        // the photo from the gallery
        screen.findViewById(R.id.avatar_layout).performClick();
        // Builds the picker screen from the intent the avatar click started, then answers its
        // gallery request with a file uri.
        Activity picker = Robolectric.buildActivity(PickerActivity.class, nextStarted()).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new java.io.File("drive/avatar-blue.png").getAbsoluteFile())));
        // Setting the photo is what enables submit.
        assertTrue(runUntil(() -> screen.findViewById(R.id.btnSubmit).isEnabled()));

        screen.findViewById(R.id.btnSubmit).performClick();
        // Submitting starts MainActivity with extra1 "1".
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("1", main.getStringExtra("extra1"));
        // The login user now has the typed nickname, sex "1" from the male icon, and
        // newCompleteStatus 0.
        assertEquals("阿明", App.getLoginUser().getNickName());
        assertEquals("1", App.getLoginUser().getSex());
        assertEquals(0, App.getLoginUser().getNewCompleteStatus());
    }
}
