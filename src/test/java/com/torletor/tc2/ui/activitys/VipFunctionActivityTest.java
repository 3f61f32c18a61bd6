/*
 * Opens the VIP privileges page with one paid order already on the server, so the ticker of recent
 * openers has exactly one row. setUp registers the other buyer, places and pays the order, then
 * logs in as a newcomer. The test waits for the ticker, the opener count and the three plan cells.
 * It then lays out the ticker so its rows exist, and checks the buyer's name and the plan's days.
 * Finally it follows the pay button to the recharge sheet and on to the payment-channel screen.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;
import com.torletor.tc2.utils.ActivityNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AppServer;

/** The privileges page, its "who just opened VIP" ticker, and paying for a plan. */
@RunWith(RobolectricTestRunner.class)
public class VipFunctionActivityTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // another user opened VIP (a paid order)
        String other = server.uidOf(account(server, "13800000109", "1", "Neighbour"));
        // The order is for 90, which the ticker later shows as 90 days.
        server.markPaid(server.placeOrder(other, 0, 90));
        loginApp(server, account(server, "13800000110", "1", "Newcomer"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theTickerShowsWhoOpenedVipAndPayLeadsToTheChannels() throws Exception {
        // AskGiftDialog's confirm opens it so
        ActivityNavigator.startActivity(RuntimeEnvironment.getApplication(), VipFunctionActivity.class);
        VipFunctionActivity screen = open(VipFunctionActivity.class, nextStarted());
        RecyclerView ticker = screen.findViewById(R.id.vipfc_RcFake);
        RecyclerView plans = screen.findViewById(R.id.vipfc_rcHorizontal);
        // Waits for both the ticker's single entry and the opener count "1" that comes from the
        // one paid order.
        assertTrue(runUntil(() -> ticker.getAdapter() != null && ticker.getAdapter().getItemCount() == 1
                && "1".equals(((TextView) screen.findViewById(R.id.vipfc_tv_vipcount)).getText().toString())));
        assertTrue(runUntil(() -> plans.getChildCount() == 3));
        // A RecyclerView creates its row views only when measured and laid out, so a 320 by 45
        // pass makes child 0 exist.
        ticker.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(45, View.MeasureSpec.EXACTLY));
        ticker.layout(0, 0, 320, 45);
        assertEquals("Neighbour", ((TextView) ticker.getChildAt(0).findViewById(R.id.item_vippaylist_tv_name)).getText().toString());
        assertEquals("开通了90天VIP", ((TextView) ticker.getChildAt(0).findViewById(R.id.item_vippaylist_tv_counts)).getText().toString());

        // Real-time pauses of 600 ms before each click let the click guard accept them.
        Thread.sleep(600);
        screen.findViewById(R.id.vipfc_tv_vipcommit).performClick();
        RechargeActivity sheet = open(RechargeActivity.class, nextStarted());
        Thread.sleep(600);
        sheet.findViewById(R.id.rechargeBtVipNavigate).performClick();
        Intent next = nextStarted();
        assertEquals(VIPCodaPayActivity.class.getName(), next.getComponent().getClassName());
        // The channel screen is started with the boolean "extra" set to true.
        assertTrue(next.getBooleanExtra("extra", false));
    }
}
