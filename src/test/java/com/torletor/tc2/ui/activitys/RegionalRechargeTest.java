/*
 * Logs in one man and walks through two regional top-up routes. First a recharge sheet, started
 * through ActivityNavigator for a 300-coin package, is paid on its own pay button. Then the
 * CodaPay route opens PurchaseActivity, picks the second package and reads the payment page the
 * web view would load. Last, the bills screen must list both orders unpaid: the later CodaPay one
 * in IDR at index 0 and the sheet's 4.99 USD one at index 1. sheet passes the package as a
 * CoinAcount encoded with ObjectEncoder.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;
import com.torletor.tc2.models.CoinAcount;
import com.torletor.tc2.utils.ActivityNavigator;
import com.torletor.tc2.utils.ObjectEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.server.AppServer;

/** A package by a regional channel (CodaPay, KBZPay) makes an unpaid order; the bills list it. */
@RunWith(RobolectricTestRunner.class)
public class RegionalRechargeTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        loginApp(server, account(server, "13800000105", "1", "Traveller"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The channel sheet as the Google top-up opens it for its 300-coin package. */
    private static RechargeActivity sheet() throws Exception {
        // The fields set here reappear in the bills: 4.99 and USD as the amount, 300 as the coin
        // count.
        CoinAcount pack = new CoinAcount();
        pack.goodsId = 2;
        pack.amount = "4.99";
        pack.unit = "USD";
        pack.coinCount = 300;
        ActivityNavigator.startRecharge(RuntimeEnvironment.getApplication(), new ObjectEncoder<>(pack).encode(), "2");
        // startRecharge only records a started intent under Robolectric, so nextStarted fetches it
        // and open launches the sheet.
        return open(RechargeActivity.class, nextStarted());
    }

    private static void tap(android.view.View v) throws InterruptedException {
        // Waits real time before a plain performClick; no touch events are sent, unlike
        // TaskScreensTest.tap.
        Thread.sleep(600);
        v.performClick();
    }

    @Test
    public void aRegionalChannelMakesAnUnpaidOrderThatTheBillsList() throws Exception {
        // KBZPay from the sheet
        RechargeActivity recharge = sheet();
        // This pay tap makes the order that later shows as the second bill, 4.99USD for 300 coins.
        tap(recharge.findViewById(R.id.rechargeBtPay));
        // CodaPay: the first country's first scene and its packages in that currency
        tap(recharge.findViewById(R.id.rechargeBtVipNavigate));
        PurchaseActivity purchase = open(PurchaseActivity.class, nextStarted());
        RecyclerView packs = purchase.findViewById(R.id.sl);
        // Six packages are expected for the first country; more than one child must be laid out
        // before getChildAt(1) is read.
        assertTrue(runUntil(() -> packs.getAdapter().getItemCount() == 6 && packs.getChildCount() > 1));
        assertEquals("印度尼西亚", ((TextView) purchase.findViewById(R.id.sn)).getText().toString());
        // The same 66000 is written three ways: "IDR66000" on the package, "66000 IDR" on the page
        // and "66000IDR" in the bills.
        assertEquals("IDR66000", ((TextView) packs.getChildAt(1).findViewById(R.id.item_topupcoin_tvcost)).getText().toString());
        tap(packs.getChildAt(1).findViewById(R.id.rl_layout));
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("extra");
        // The page URL is read directly over the network from the stub server; the html is the
        // assertion message, so a failure prints the page.
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("66000 IDR") && html.contains("待支付"));
        }

        RechargeBillActivity bills = open(RechargeBillActivity.class, new Intent());
        RecyclerView list = bills.findViewById(R.id.bill_recycler);
        // Exactly two bills are expected: the CodaPay order, made last, at index 0 and the sheet's
        // order at index 1.
        assertTrue(runUntil(() -> list.getChildCount() == 2));
        assertEquals("66000IDR", ((TextView) list.getChildAt(0).findViewById(R.id.billTvNum)).getText().toString());
        assertEquals("300钻石（未支付）", ((TextView) list.getChildAt(1).findViewById(R.id.billTvCoin)).getText().toString());
        assertEquals("4.99USD", ((TextView) list.getChildAt(1).findViewById(R.id.billTvNum)).getText().toString());
    }
}
