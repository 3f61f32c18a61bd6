/*
 * Checks the VIP gates with a fresh account on a stub server, using a RechargeBillActivity as the
 * host screen. For a non-member, OpenVipDialog shows itself with fixed texts, and both it and
 * VipChargeDialog start VIPChargeActivity from their buttons. Once a paid order makes the account
 * a member, OpenVipDialog calls its callback and stays hidden. The server starts in setUp and
 * stops in tearDown.
 */
package com.torletor.tc2.views;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.torletor.app.R;
import com.torletor.tc2.ui.activitys.RechargeBillActivity;
import com.torletor.tc2.ui.activitys.VIPChargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.AppServer;

/** The VIP gates lead a non-member to the VIP page and let a member through. */
@RunWith(RobolectricTestRunner.class)
public class VipGateTest {
    private AppServer server;
    private String uId;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // The user id is kept, because placing the membership order below needs it.
        uId = loginApp(server, account(server, "13800000108", "1", "Gatecrasher")).getuId();
        // A built and set-up activity serves as the dialogs' context.
        screen = Robolectric.buildActivity(RechargeBillActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Waits 600 ms before clicking, the same pause CoinsChargeDialogTest takes before its click.
     */
    private static void tap(android.view.View v) throws InterruptedException {
        Thread.sleep(600);
        v.performClick();
    }

    @Test
    public void aNonMemberIsSentToTheVipPageAndAMemberPasses() throws Exception {
        // No show() is called; the dialog shows itself, so the next line polls for it.
        OpenVipDialog gate = new OpenVipDialog(screen, "开通VIP才能向MM评论哦", "3", null);
        assertTrue(runUntil(gate::isShowing));
        // The content shown is the dialog's own text, not the message passed to the constructor.
        assertEquals("开通VIP，无限畅聊", ((TextView) gate.findViewById(R.id.content_text)).getText().toString());
        assertEquals("再想想", ((TextView) gate.findViewById(R.id.cancel_button)).getText().toString());
        tap(gate.findViewById(R.id.join_button));
        Intent next = nextStarted();
        assertEquals(VIPChargeActivity.class.getName(), next.getComponent().getClassName());

        VipChargeDialog accept = new VipChargeDialog(screen, "开通VIP才能向MM应约哦");
        // The pay type set here is passed on to the VIP page as the "type" extra checked below.
        accept.setPayType(0);
        accept.show();
        tap(accept.findViewById(R.id.vip_charge_confirm_btn));
        next = nextStarted();
        assertEquals(VIPChargeActivity.class.getName(), next.getComponent().getClassName());
        // The default of −1 separates a missing extra from the expected 0.
        assertEquals(0, next.getIntExtra("type", -1));

        // a member: the gate calls through and shows nothing
        server.markPaid(server.placeOrder(uId, 0, 30));
        boolean[] through = new boolean[1];
        // The callback flips a flag the test polls; for a member, this runs instead of the dialog
        // showing.
        OpenVipDialog open = new OpenVipDialog(screen, "", "12", () -> through[0] = true);
        assertTrue(runUntil(() -> through[0]));
        assertFalse(open.isShowing());
    }
}
