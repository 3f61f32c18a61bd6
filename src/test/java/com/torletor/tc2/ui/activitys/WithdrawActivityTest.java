/*
 * Tests the withdraw screen with a woman whose only income is one 199-coin gift. The gift comes
 * from a man who first bought 680 coins, all set up through server calls before she logs in. The
 * withdraw helper waits for the screen to load that income, fills the account and amount fields
 * and taps withdraw. The tests then check the confirmed withdrawal on the server and the screen's
 * refusals by toast. They also check that a card on file does not overwrite a typed account after
 * pause and resume.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.open;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.torletor.app.ApiUrls;
import com.torletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.AppServer;

/** A woman withdraws what she received in gifts, not more; a card on file leaves her address. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    private AppServer server;
    private String woman;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // The third argument is the gender as the server takes it: 0 for the woman, 1 for the man.
        woman = account(server, "13800000113", "0", "Goddess");
        String man = account(server, "13800000114", "1", "Admirer");
        server.markPaid(server.placeOrder(server.uidOf(man), 680, 0));
        // he gives her a 199-coin gift: her income
        call(server, man, ApiUrls.SEND_GIFT, Map.of("giftId", "5", "count", "1", "goddessId", server.uidOf(woman), "coin", "199"));
        loginApp(server, woman);
    }

    @After
    public void tearDown() {
        // ButterKnife re-enables clicks on the main loop: let it, before the next test
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        server.stop();
    }

    private static WithdrawActivity withdraw(String account, String amount) throws Exception {
        WithdrawActivity screen = open(WithdrawActivity.class, new Intent());
        TextView amountField = screen.findViewById(R.id.et_amount);
        // The hint only contains 199.00 once the income has arrived, so the amount is not checked
        // against a balance that has yet to load.
        assertTrue(runUntil(() -> amountField.getHint() != null && amountField.getHint().toString().contains("199.00")));
        ((TextView) screen.findViewById(R.id.tv_add_or_sel_card)).setText(account);
        amountField.setText(amount);
        Thread.sleep(600);
        // The sleep clears the click gap, and the idle lets queued main-loop work, such as clicks
        // being re-enabled, run before the tap.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_withdraw).performClick();
        return screen;
    }

    @Test
    public void theIncomeIsWithdrawnAndRecorded() throws Exception {
        WithdrawActivity screen = withdraw("me@example.com", "100");
        Thread.sleep(600);
        // The withdrawal waits for confirmation in a dialog before the screen closes.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_systemhints_confirm).performClick();
        assertTrue(runUntil(screen::isFinishing));
        // The 199 of income minus the 100 withdrawn leaves 99.00 on the server.
        assertEquals("99.00", call(server, woman, ApiUrls.WALLET_MONEY_URL, Map.of()).getJSONObject("data").getString("count"));
    }

    @Test
    public void aCardOnFileLeavesTheTypedAddressWhenTheScreenComesBack() throws Exception {
        call(server, woman, ApiUrls.ADD_BANK_CARD, Map.of("bank", "工商银行", "bankAddress", "北京", "cardNo", "6222020200001234",
                "name", "Goddess", "phone", "13800000113"));
        // Built by hand so the controller can pause and resume the same screen.
        ActivityController<WithdrawActivity> screen = Robolectric.buildActivity(WithdrawActivity.class, new Intent()).setup();
        run(1500);
        TextView account = screen.get().findViewById(R.id.tv_add_or_sel_card);
        account.setText("me@example.com");
        // Pause then resume plays the screen coming back; the wait after it gives any reload of
        // the card on file time to land.
        screen.pause().resume();
        run(1500);
        assertEquals("me@example.com", account.getText().toString());
    }

    @Test
    public void moreThanTheIncomeIsRefusedByTheScreen() throws Exception {
        // 500 is over the 199.00 available, so the screen refuses it with a toast and stays open.
        WithdrawActivity screen = withdraw("me@example.com", "500");
        assertEquals(screen.getString(R.string.comment_text_str177), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aLoneDotIsRefusedByTheScreen() throws Exception {
        WithdrawActivity screen = withdraw("me@example.com", ".");
        assertEquals(screen.getString(R.string.comment_text_str1), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
