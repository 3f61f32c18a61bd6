/*
 * Sends purchase reports for a logged-in player to the stub server through CommonHelper and reads
 * each answer through report(). A purchase report yields an order id, and a repeat report yields
 * the same id. A status report answers unpaid until the server marks that order paid. An empty
 * report fails with the server's message.
 */
package com.torletor.tc2.utils;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torletor.tc2.callbacks.ResultCallback;
import com.torletor.tc2.models.OtherData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/** Google Play purchase reports: the purchase becomes an order, unpaid until paid. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseReportTest {
    /**
     * One purchase, reported again and again; its fields make the order the reports share.
     */
    private static final String PURCHASE = "{\"orderId\":\"GPA.1234\",\"productId\":\"coins_3\",\"purchaseToken\":\"tok-1\"}";
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        loginApp(server, account(server, "13800000106", "1", "Player"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The answer of one report: the result, or "!" and the error. */
    private static String[] report(boolean status, String data) throws InterruptedException {
        // Stays null until a callback fills it, which is what runUntil waits for.
        String[] answer = new String[1];
        ResultCallback<OtherData> cb = new ResultCallback<OtherData>() {
            @Override
            public void onSuccess(OtherData result) {
                answer[0] = result.getResult();
            }

            @Override
            public void onFailure(String msg) {
                answer[0] = "!" + msg;
            }
        };
        // true asks for the order's status, false reports the purchase.
        if (status) {
            CommonHelper.reportPurchaseStatus(data, "sig", "0", cb);
        } else {
            CommonHelper.reportPurchase(data, "sig", "0", cb);
        }
        assertTrue(runUntil(() -> answer[0] != null));
        return answer;
    }

    @Test
    public void aReportedPurchaseIsAnOrderUnpaidUntilPaid() throws Exception {
        String orderId = report(false, PURCHASE)[0];
        // Reporting the same purchase again returns the first order id, not a new one.
        assertEquals(orderId, report(false, PURCHASE)[0]);
        assertEquals("unpaid", report(true, PURCHASE)[0]);
        // orderId is the report's result, the same id markPaid takes.
        server.markPaid(orderId);
        assertEquals("paid", report(true, PURCHASE)[0]);
    }

    @Test
    public void aReportWithoutPurchaseDataIsRefused() throws Exception {
        assertEquals("!购买数据无效", report(false, "")[0]);
    }
}
