/*
 * Each test starts a stub server, creates and logs in an account, and adds one card through the
 * API, so the list starts with one entry. The test then adds a second card through
 * AddCradActivity: it picks a country prefix by returning a simulated result from the country
 * list, checks the confirm button's gray or blue background, and checks the toast when a field is
 * missing. Finally it deletes one checked card in select mode and confirms that the server also
 * holds one card.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.ApiUrls;
import com.torletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.AppServer;

/** Bank cards: the list, adding one (a country prefix; every field needed), deleting the checked ones. */
@RunWith(RobolectricTestRunner.class)
public class BankCardsActivityTest {
    private AppServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        token = account(server, "13800000115", "0", "Cardholder");
        loginApp(server, token);
        // The seeded card gives the list one entry before the screen opens.
        call(server, token, ApiUrls.ADD_BANK_CARD, Map.of("bank", "工商银行", "bankAddress", "海淀支行",
                "cardNo", "6222020200112233445", "name", "张三", "phone", "13800000115", "phonePrefix", "+86"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A click after the click-gap rule's half second, with the main loop idle (ButterKnife re-enables clicks there). */
    private static void tap(android.view.View v) throws InterruptedException {
        // 600 ms is longer than the 500 ms click gap, so the click is not ignored.
        Thread.sleep(600);
        // Idling the main looper first runs the posted step that re-enables clicks.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        v.performClick();
    }

    /**
     * Fills every field; the bank address comes from the caller, so passing "" leaves exactly that
     * field missing.
     */
    private static void fill(AddCradActivity add, String bankAddress) {
        ((TextView) add.findViewById(R.id.et_name)).setText("张三");
        ((TextView) add.findViewById(R.id.et_cardNo)).setText("6228480010998877665");
        ((TextView) add.findViewById(R.id.et_bank)).setText("农业银行");
        ((TextView) add.findViewById(R.id.et_bankAddr)).setText(bankAddress);
        ((TextView) add.findViewById(R.id.et_phone)).setText("13800000115");
    }

    @Test
    public void aCardIsAddedWithEveryFieldAndCheckedCardsAreDeleted() throws Exception {
        BankCardsActivity cards = open(BankCardsActivity.class, new Intent());
        RecyclerView list = cards.findViewById(R.id.bankcard_rv);
        assertTrue(runUntil(() -> list.getAdapter().getItemCount() == 1));

        tap(cards.findViewById(R.id.bankcard_iv_add));
        // Opens the add screen with the very intent the add button started.
        AddCradActivity add = open(AddCradActivity.class, nextStarted());
        // the phone's country prefix comes back from the country list
        tap(add.findViewById(R.id.iv_phicon));
        Intent pick = nextStarted();
        assertEquals(CountrySelectActivity.class.getName(), pick.getComponent().getClassName());
        // Request code 103 with countrycode_key stands for the user picking +95 in the country
        // list.
        org.robolectric.Shadows.shadowOf(add).receiveResult(pick, 103, new Intent().putExtra("countrycode_key", "+95"));
        assertEquals("+95", ((TextView) add.findViewById(R.id.tv_phonecode)).getText().toString());
        fill(add, "");
        // the button stays gray while a field is missing, and turns blue once all are filled
        assertEquals(R.drawable.shape_btn_gray, org.robolectric.Shadows.shadowOf(add.findViewById(R.id.tv_confirm).getBackground()).getCreatedFromResId());
        // A tap with a field missing must show the bank-address tip and keep the screen open.
        tap(add.findViewById(R.id.tv_confirm));
        assertEquals(add.getString(R.string.tip_inputbankaddr), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        fill(add, "朝阳支行");
        assertEquals(R.drawable.shape_btn_blue, org.robolectric.Shadows.shadowOf(add.findViewById(R.id.tv_confirm).getBackground()).getCreatedFromResId());
        tap(add.findViewById(R.id.tv_confirm));
        // Confirming finishes the add screen, and the list reloads to two cards, both laid out.
        assertTrue(runUntil(() -> add.isFinishing() && list.getAdapter().getItemCount() == 2 && list.getChildCount() >= 2));

        // select mode: check the first card, delete it
        tap(cards.findViewById(R.id.bankcard_iv_delete));
        // Waits for select mode to show the checkboxes; the result is not asserted, and the next
        // steps fail if they never appear.
        runUntil(() -> list.getChildAt(1).findViewById(R.id.itemCardscheckbox).getVisibility() == android.view.View.VISIBLE);
        // With two children laid out, 2 - 2 = 0 selects the first card.
        int first = list.getChildCount() - 2;
        ((CheckBox) list.getChildAt(first).findViewById(R.id.itemCardscheckbox)).setChecked(true);
        tap(cards.findViewById(R.id.bankcard_tvdelete));
        assertTrue(runUntil(() -> list.getAdapter().getItemCount() == 1));
        // The server must also list one card, so the deletion reached it.
        assertEquals(1, call(server, token, ApiUrls.BANK_CARD_LIST, Map.of("page", "1", "pageSize", "10")).getJSONArray("data").size());
    }
}
