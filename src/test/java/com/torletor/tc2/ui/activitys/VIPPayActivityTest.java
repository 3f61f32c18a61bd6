/*
 * Goes from the VIP introduction, once its six privileges fill the grid, to the pay page through
 * the immediate button. The pay page starts on Google Pay with dollar plans. Choosing CodaPay must
 * switch the same plan list to IDR prices, and paying opens the web page with extra1 set to vip.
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
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/** The VIP introduction and its pay page, which nothing opens. */
@RunWith(RobolectricTestRunner.class)
public class VIPPayActivityTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        loginApp(server, account(server, "13800000112", "1", "Curious"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sleeps 600 ms before the click so it falls outside the half-second click gap.
     */
    private static void tap(android.view.View v) throws InterruptedException {
        Thread.sleep(600);
        v.performClick();
    }

    @Test
    public void theIntroductionLeadsToAPayPageWhoseCodaPayOrderOpensItsPage() throws Exception {
        VIPFunctionIntroduceActivity intro = open(VIPFunctionIntroduceActivity.class, new Intent());
        GridView privileges = intro.findViewById(R.id.GridView_vip_privlege);
        assertTrue(runUntil(() -> privileges.getAdapter() != null && privileges.getAdapter().getCount() == 6));
        tap(intro.findViewById(R.id.tv_vip_immediate));
        // The pay page is built from the intent that the introduction started.
        VIPPayActivity pay = open(VIPPayActivity.class, nextStarted());

        // Google Pay comes first and is chosen; its plans are in dollars
        RecyclerView plans = pay.findViewById(R.id.vippay_rv_mid);
        assertTrue(runUntil(() -> plans.getChildCount() == 3));
        assertEquals("Google Pay", ((TextView) pay.findViewById(R.id.item_paymethod_tv)).getText().toString());
        // Index 1 is the middle of the three plans, and the same index is read again after the
        // switch.
        assertEquals("USD10.99", ((TextView) plans.getChildAt(1).findViewById(R.id.vippay_item_tv_price)).getText().toString());

        // CodaPay: the country's scenes and the plans in its currency; paying opens the order's page
        tap(pay.findViewById(R.id.vippay_codalayout));
        // The price is polled because the CodaPay plans load only after the tap.
        assertTrue(runUntil(() -> "IDR171600".equals(((TextView) plans.getChildAt(1).findViewById(R.id.vippay_item_tv_price)).getText().toString())));
        tap(pay.findViewById(R.id.vippay_pay));
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Only extra1 is checked here; the page's URL is not.
        assertEquals("vip", page.getStringExtra("extra1"));
    }
}
