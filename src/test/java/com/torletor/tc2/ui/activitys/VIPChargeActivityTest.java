/*
 * Takes one VIP order through its life against a fresh stub server. Opening waits for three plans
 * and three payment modes. The title's right icon only records a click, and recharge makes an
 * order whose channel lands in App.cachedChannel. Each pause and resume asks for the order's
 * status, shown as unpaid until the server marks it paid, after which the account is VIP. A second
 * screen's back button offers a countdown discount, and its OK makes a second order at the offer
 * price.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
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

/** Buy VIP; the order's status; the retention dialogs on leaving. */
@RunWith(RobolectricTestRunner.class)
public class VIPChargeActivityTest {
    private AppServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        token = account(server, "13800000104", "1", "Member");
        loginApp(server, token);
        // Cleared so the wait after recharge sees the value set by this test's order and not one
        // left from another test.
        App.cachedChannel = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the screen with type 1 and returns the controller, so the test can pause and resume
     * it once both lists are filled.
     */
    private static ActivityController<VIPChargeActivity> open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VIPChargeActivity.class).putExtra("type", 1);
        ActivityController<VIPChargeActivity> c = Robolectric.buildActivity(VIPChargeActivity.class, intent).setup();
        RecyclerView plans = c.get().findViewById(R.id.rv_top_up_list);
        RecyclerView modes = c.get().findViewById(R.id.rv_pay_layout);
        assertTrue(runUntil(() -> plans.getChildCount() == 3 && modes.getAdapter().getItemCount() == 3));
        return c;
    }

    /**
     * Bills listed with type 0, polled for the offer order; failures are wrapped in
     * IllegalStateException.
     */
    private com.alibaba.fastjson.JSONArray vipBills() {
        try {
            return call(server, token, ApiUrls.BILL_LIST, Map.of("type", "0")).getJSONArray("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A click, after the click-gap rule's half second since the last one. */
    private static void tap(android.view.View v) throws InterruptedException {
        Thread.sleep(600);
        v.performClick();
    }

    /**
     * Text of a view in whichever dialog showed last.
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void aVipOrderStaysUnpaidUntilPaidAndLeavingOffersADiscount() throws Exception {
        ActivityController<VIPChargeActivity> c = open();
        // the title's right icon records the click (sent with the action records) and opens nothing
        tap(c.get().findViewById(R.id.right));
        // Lets any start triggered by the tap run, so the null check below means nothing was
        // opened.
        run(1000);
        assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Sends the recorded click to the server, where the records endpoint is read by the
        // account's uid.
        com.torletor.tc2.utils.DataUtil.uploadActionRecords();
        run(1000);
        assertTrue(call(server, token, "/server/action-records", Map.of("uId", server.uidOf(token)))
                .getJSONArray("data").contains("VIPChargeActivity_click"));
        tap(c.get().findViewById(R.id.tv_recharge));
        // The recharge counts as done once App.cachedChannel is set; that value is later used to
        // mark the order paid.
        assertTrue(runUntil(() -> App.cachedChannel != null));

        // back on the screen the order's status is asked for: unpaid, until the test pays it
        c.pause().resume();
        // Pausing and resuming makes the screen ask for the order's status, which appears in a
        // dialog.
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("订单未支付：VIP会员3个月", dialogText(R.id.dialog_systemhints_title));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_systemhints_cancel));
        // After the order is marked paid by its cached channel, resuming again must change the
        // same dialog title to the paid message.
        server.markPaid(App.cachedChannel);
        c.pause().resume();
        assertTrue(runUntil(() -> "支付成功：VIP会员3个月".equals(dialogText(R.id.dialog_systemhints_title))));
        JSONObject me = call(server, token, ApiUrls.USER_INFO, Map.of()).getJSONObject("data");
        assertEquals("1", me.getString("vipStatus"));

        // leaving: the countdown discount for the chosen plan; taking it makes an order at the offer's price
        VIPChargeActivity screen = open().get();
        tap(screen.findViewById(R.id.back_button));
        // The countdown dialog is recognised by its text2 view, which the status dialog before it
        // lacks.
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.text2) != null));
        Dialog countdown = ShadowDialog.getLatestDialog();
        assertEquals("现价¥55", dialogText(R.id.text2));
        assertTrue(dialogText(R.id.time).endsWith("后优惠结束"));
        tap(countdown.findViewById(R.id.ok));
        // Two bills exist, the first order and the offer's, and the offer's is listed first.
        assertTrue(runUntil(() -> vipBills().size() == 2));
        JSONObject offerOrder = vipBills().getJSONObject(0);
        assertEquals("VIP会员3个月（未支付）", offerOrder.getString("subject"));
        // 55 matches the 现价¥55 shown in the countdown.
        assertEquals("55", offerOrder.getString("amount"));
    }
}
