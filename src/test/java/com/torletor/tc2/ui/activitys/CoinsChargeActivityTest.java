/*
 * Tests the coin recharge screen against the stub AppServer. setUp starts the server, creates and
 * logs in a buyer with a zero balance, and clears App.cachedChannel, which the first test reads as
 * the id of the order the pay button makes. That test waits for packages and scenes, pays, checks
 * on the server that the order is unpaid, marks it paid and cycles the screen through pause and
 * resume to see the balance refresh. Both tests then check that leaving raises the "请三思而行" dialog,
 * whose confirm keeps the screen and whose cancel closes it; tearDown stops the server.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubs.server.AppServer;

/** Recharge coins from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class CoinsChargeActivityTest {
    private AppServer server;
    /**
     * The buyer's login token, used both to log the app in and to call the server directly.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        token = account(server, "13800000101", "1", "Buyer");
        loginApp(server, token);
        // Cleared so that a non-null value later can only come from this test's payment; a value
        // left by another test would end the wait at once.
        App.cachedChannel = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rechargeMakesAnUnpaidOrderThatRaisesTheBalanceOncePaid() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinsChargeActivity.class).putExtra("type", 1);
        // setup() runs the activity through create, start and resume; the controller is kept so
        // the test can pause and resume it later.
        ActivityController<CoinsChargeActivity> c = Robolectric.buildActivity(CoinsChargeActivity.class, intent).setup();
        CoinsChargeActivity screen = c.get();
        TextView balance = screen.findViewById(R.id.balance_text);
        // A fresh account's balance reads "0" once the first request has answered.
        assertTrue(runUntil(() -> "0".equals(balance.getText().toString())));

        // the preselected package (300 coins) by the first scene, WeChat pay: the order is made and stays unpaid
        // the packages and the scenes come by two requests: the button pays once both show
        assertTrue(runUntil(() -> ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.scene_recycler)).getAdapter().getItemCount() > 0
                && ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.amount_recycler)).getAdapter().getItemCount() > 0));
        screen.findViewById(R.id.pay_btn).performClick();
        // The order is made asynchronously after the click; the test waits until its id shows up
        // in App.cachedChannel.
        assertTrue(runUntil(() -> App.cachedChannel != null));
        String orderId = App.cachedChannel;
        // The server's pay-status message names both the unpaid state and the 300-coin package, so
        // the order exists but no coins were added yet.
        assertEquals("订单未支付：300钻石", call(server, token, ApiUrls.payStatusUrl, Map.of("orderId", orderId))
                .getJSONObject("data").getString("msg"));

        // Marks the order paid on the server only; nothing on the screen changes by this alone.
        server.markPaid(orderId);
        // The test relies on this pause and resume cycle to make the screen fetch the balance
        // again, after which it reads 300 (0 + 300).
        c.pause().resume();
        assertTrue(runUntil(() -> "300".equals(balance.getText().toString())));

        // leaving asks to think twice: "继续充值" stays, "狠心放弃" leaves
        Thread.sleep(600);
        // After a pause past the click guard, the title bar's back button raises the dialog
        // instead of finishing.
        screen.findViewById(R.id.top_back_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请三思而行", ((TextView) dialog.findViewById(R.id.dialog_systemhints_title)).getText().toString());
        // The confirm button ("继续充值") closes the dialog and keeps the screen.
        dialog.findViewById(R.id.dialog_systemhints_confirm).performClick();
        assertFalse(screen.isFinishing());
        // Each further tap is preceded by a 600 ms pause so the click guard does not swallow it.
        Thread.sleep(600);
        screen.findViewById(R.id.top_back_btn).performClick();
        Thread.sleep(600);
        // The cancel button ("狠心放弃") finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_systemhints_cancel).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theBackKeyAsksToThinkTwiceAndKeepRechargingStays() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinsChargeActivity.class).putExtra("type", 1);
        CoinsChargeActivity screen = Robolectric.buildActivity(CoinsChargeActivity.class, intent).setup().get();
        // the system's Back: a press and a release
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both halves of the press are sent, as a real key delivers them, so the screen sees a
        // complete Back whether it acts on the press or on the release.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请三思而行", ((TextView) dialog.findViewById(R.id.dialog_systemhints_title)).getText().toString());
        dialog.findViewById(R.id.dialog_systemhints_confirm).performClick();
        // Confirm keeps the screen open here too, just as with the title bar's back button.
        assertFalse(screen.isFinishing());
    }
}
