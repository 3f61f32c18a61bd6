/*
 * Builds a woman with earnings, then opens her withdrawal records. A man's paid order gives him
 * coins and he sends her a 520-coin gift. She then files two paypal withdrawals of 100 and 250.
 * The test waits until the list has two rows and the total contains "350.00", the sum 100 + 250.
 * It then checks the paypal address on one row and the auditing label on the other.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.ApiUrls;
import com.torletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.server.AppServer;

/** The withdrawal records and their total. */
@RunWith(RobolectricTestRunner.class)
public class PresentRecordActivityTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        String woman = account(server, "13800000116", "0", "Earner");
        String man = account(server, "13800000117", "1", "Giver");
        // placeOrder(uid, 680, 0) followed by markPaid gives the man coins, so the 520-coin gift
        // below can be sent.
        server.markPaid(server.placeOrder(server.uidOf(man), 680, 0));
        call(server, man, ApiUrls.SEND_GIFT, Map.of("giftId", "6", "count", "1", "goddessId", server.uidOf(woman), "coin", "520"));
        // Two withdrawals whose amounts add up to the 350.00 total asserted in the test.
        for (String money : new String[]{"100", "250"}) {
            call(server, woman, ApiUrls.WITHDRAW_URL, Map.of("bankCardId", "", "money", money, "type", "0",
                    "paypal", "me@example.com", "uId", server.uidOf(woman), "timestamps", "0"));
        }
        // She logs in only after the server holds her records, so the screen's first load already
        // sees both withdrawals.
        loginApp(server, woman);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theRecordsListTheWithdrawalsUnderReviewWithTheirTotal() throws Exception {
        PresentRecordActivity records = open(PresentRecordActivity.class, new Intent());
        RecyclerView list = records.findViewById(R.id.u5);
        TextView total = records.findViewById(R.id.amq);
        // The rows and the total may fill from answers that arrive separately, so both are polled
        // in one condition.
        assertTrue(runUntil(() -> list.getChildCount() == 2 && total.getText().toString().contains("350.00")));
        // Row 1 carries the paypal address given to both withdrawals.
        assertEquals("me@example.com", ((TextView) list.getChildAt(1).findViewById(R.id.tv_bank_info)).getText().toString());
        // Row 0 shows the auditing label; neither withdrawal has been settled, so either row would
        // show it.
        assertEquals(records.getString(R.string.label_auditing), ((TextView) list.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
    }
}
