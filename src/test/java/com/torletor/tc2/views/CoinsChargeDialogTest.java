/*
 * Checks how the app reacts to two MsgEvent codes posted on the default EventBus, using an account
 * logged in through a stub AppServer. Code 212 shows a CoinsChargeDialog with the server's texts,
 * and its confirm button opens CoinsChargeActivity. Code 1024 makes the screen in front open
 * CoinsChargeActivity at once. Before each post, the test fakes the foreground task or builds the
 * front screen, then empties Robolectric's queue of started intents. This way nextStarted returns
 * only what the event caused. The server starts in setUp and stops in tearDown.
 */
package com.torletor.tc2.views;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.torletor.app.R;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.ui.MainActivity;
import com.torletor.tc2.ui.activitys.CoinsChargeActivity;
import com.torletor.tc2.ui.activitys.RechargeBillActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import java.util.List;

import stubs.server.AppServer;

/** "Not enough coins" leads to recharge. */
@RunWith(RobolectricTestRunner.class)
public class CoinsChargeDialogTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own stub server, with a new account logged into the app.
        server = startServer();
        loginApp(server, account(server, "13800000102", "1", "Caller"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tooFewCoinsShowTheServersTextsAndLeadToRecharge() throws Exception {
        // MainActivity in front, as the system reports it
        Robolectric.buildActivity(MainActivity.class).setup();
        // ActivityManager's shadow is given one task whose top activity is MainActivity, so code
        // asking for the top task sees it.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(List.of(task));
        // Empties the started-intent queue of everything MainActivity launched on setup; without
        // this, nextStarted below would return one of those intents instead.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what MainActivity opened by itself
        }

        // 212 is the code this test ties to the "not enough coins" dialog; the event carries an
        // empty message.
        EventBus.getDefault().post(new MsgEvent("", 212));
        // A one-element array holds the dialog, because the polling lambda below cannot assign a
        // local variable.
        Dialog[] dialog = new Dialog[1];
        // Waits until the latest dialog is a CoinsChargeDialog whose text starts with a diamond
        // balance of 0, which is what the freshly made account has.
        assertTrue(runUntil(() -> (dialog[0] = ShadowDialog.getLatestDialog()) instanceof CoinsChargeDialog
                && ((TextView) dialog[0].findViewById(R.id.copywriter)).getText().toString().startsWith("钻石余额0")));
        assertEquals("去充值", ((TextView) dialog[0].findViewById(R.id.confirm_button)).getText().toString());
        // Pauses 600 ms before clicking, the same pause VipGateTest's tap helper takes.
        Thread.sleep(600);
        dialog[0].findViewById(R.id.confirm_button).performClick();
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(CoinsChargeActivity.class.getName(), next.getComponent().getClassName());

        // 1024 from anywhere: the screen in front opens recharge at once
        Robolectric.buildActivity(RechargeBillActivity.class).setup();
        // Drains again, so only the intent caused by 1024 is left to read.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
        EventBus.getDefault().post(new MsgEvent("", 1024));
        // Unlike 212, no dialog is involved: the intent is expected right after the post.
        next = nextStarted();
        assertNotNull(next);
        assertEquals(CoinsChargeActivity.class.getName(), next.getComponent().getClassName());
    }
}
