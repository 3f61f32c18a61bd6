/*
 * Opens the CodaPay VIP screen as the channel sheet does, through ActivityNavigator with source 0
 * and the flag set, and builds the screen from the started intent. After three plans load, it
 * checks the country and a plan price in that country's currency. It then commits and expects the
 * web page with a pay URL, plus an unpaid VIP bill of 171600 IDR on the server.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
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

import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.utils.ActivityNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.server.AppServer;

/** VIP by a country's payment way makes an unpaid VIP order and opens its payment page. */
@RunWith(RobolectricTestRunner.class)
public class VIPCodaPayActivityTest {
    private AppServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        token = account(server, "13800000111", "1", "Abroad");
        loginApp(server, token);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aCountrysPlanMakesAnUnpaidVipOrder() throws Exception {
        // as the channel sheet opens it for a VIP plan (CodaPay)
        ActivityNavigator.startActivityWithSourceAndFlag(RuntimeEnvironment.getApplication(), VIPCodaPayActivity.class, "0", true);
        // The screen is built from the intent ActivityNavigator started, with whatever extras it
        // put there.
        VIPCodaPayActivity screen = open(VIPCodaPayActivity.class, nextStarted());
        RecyclerView plans = screen.findViewById(R.id.vip_codapay_rc_horizontal);
        assertTrue(runUntil(() -> plans.getChildCount() == 3));
        assertEquals("印度尼西亚", ((TextView) screen.findViewById(R.id.tv_location)).getText().toString());
        // The plan at index 1 shows unit and amount joined as IDR171600, and the bill later holds
        // them as separate amount and unit fields.
        assertEquals("IDR171600", ((TextView) plans.getChildAt(1).findViewById(R.id.vippay_item_tv_price)).getText().toString());

        // Waits past the half-second click gap before committing.
        Thread.sleep(600);
        screen.findViewById(R.id.vip_codapay_tv_vipcommit).performClick();
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Only the start of the pay URL's path and query is checked, not the order id itself.
        assertTrue(page.getStringExtra("extra").contains("/pages/pay?orderId="));
        JSONObject bill = call(server, token, ApiUrls.BILL_LIST, Map.of("type", "0")).getJSONArray("data").getJSONObject(0);
        assertEquals("VIP会员3个月（未支付）", bill.getString("subject"));
        assertEquals("171600", bill.getString("amount"));
        assertEquals("IDR", bill.getString("unit"));
    }
}
