/*
 * Checks the wallet screens against a stub server. Setup creates and logs in a user whose 300-coin
 * order is paid. The first test walks from the wallet hub to its coin-detail, usage-detail and
 * recharge screens. The second feeds a coin package to the pay-method chooser and follows where it
 * leads. Each screen is built by open from the intent the previous step started, which nextStarted
 * reads back.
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

import stubs.server.AppServer;

/** The wallet hub, its coin and usage details, and the pay-method chooser. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        String uId = loginApp(server, account(server, "13800000107", "1", "Saver")).getuId();
        // The order is 300 coins and 0 VIP days; once marked paid, it is both the balance the
        // wallet shows and the single credit row in the coin details.
        server.markPaid(server.placeOrder(uId, 300, 0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void tap(android.view.View v) throws InterruptedException {
        // Keeps taps more than half a second of real time apart, so the app's click guard takes
        // each one as a new click.
        Thread.sleep(600);
        v.performClick();
    }

    @Test
    public void theWalletShowsThePaidCoinsAndTheirDetails() throws Exception {
        // The wallet is started the app's own way, then built from the intent that call produced.
        ActivityNavigator.startActivity(RuntimeEnvironment.getApplication(), ChargeFuncActivity.class);
        ChargeFuncActivity wallet = open(ChargeFuncActivity.class, nextStarted());
        TextView balance = wallet.findViewById(R.id.text_balance);
        assertTrue(runUntil(() -> "300".equals(balance.getText().toString())));

        tap(wallet.findViewById(R.id.layout_coins_detail));
        CoinsDetailActivity details = open(CoinsDetailActivity.class, nextStarted());
        RecyclerView credits = details.findViewById(R.id.detail_recycler);
        // A child count above zero makes sure the row is laid out, so the findViewById calls below
        // find its views.
        assertTrue(runUntil(() -> credits.getAdapter().getItemCount() == 1 && credits.getChildCount() > 0));
        assertEquals("test order", ((TextView) credits.findViewById(R.id.coin_content)).getText().toString());
        assertEquals("+300", ((TextView) credits.findViewById(R.id.coin_text)).getText().toString());

        // The wallet object stays usable after the detail screens are built, so its other rows are
        // tapped on it directly.
        tap(wallet.findViewById(R.id.layout_user_detail));
        UserDetailActivity usage = open(UserDetailActivity.class, nextStarted());
        RecyclerView spends = usage.findViewById(R.id.rv_coins_detail);
        // There are zero rows because setup only bought coins and spent none.
        assertEquals(0, spends.getAdapter().getItemCount());

        tap(wallet.findViewById(R.id.layout_reacgarge));
        assertEquals(CoinsChargeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void thePayMethodChooserLeadsACoinPackageToTheRegionalChannels() throws Exception {
        CoinAcount pack = new CoinAcount();
        pack.goodsId = 2;
        pack.amount = "4.99";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayWindowActivity.class)
                .putExtra("choosemodel", new ObjectEncoder<>(pack).encode()).putExtra("comesource", "2");
        PayWindowActivity chooser = open(PayWindowActivity.class, intent);
        tap(chooser.findViewById(R.id.paywindow_paybtn));
        Intent next = nextStarted();
        assertEquals(PurchaseActivity.class.getName(), next.getComponent().getClassName());
        // The chooser forwards the comesource value under a different key, sourceextra.
        assertEquals("2", next.getStringExtra("sourceextra"));
        assertTrue(chooser.isFinishing());
    }
}
