/*
 * Exercises the IM helpers in RongIMTools against the stub server, with Tom logged in and Lily
 * known only by id. The test instance joins the default EventBus in setUp and leaves it in
 * tearDown, and its two subscribers record SocketDeduction objects and MsgEvent types into lists
 * the tests assert on. The first test runs its steps in turn: IM login, Lily's prices, her
 * transfer data, then one deduction. The second seeds two kept minutes before starting the billing
 * service, and the third connects with a bad token.
 */
package com.torletor.tc2.utils;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torletor.app.App;
import com.torletor.tc2.database.CoinDao;
import com.torletor.tc2.models.IMTransfer;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.models.LoginUser;
import com.torletor.tc2.models.SocketDeduction;
import com.torletor.tc2.models.UnitPrice;
import com.torletor.tc2.callbacks.PriceListListener;
import com.torletor.tc2.service.WebSocketService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import stubs.server.AppServer;

/** The IM session (GET_IM_TOKEN, connect), the partner's prices (GET_UNIT_PRICE) and
 *  call transfer (GET_IM_TRANSFER), a call minute's deduction handed to the billing socket, each
 *  of its answers to kept minutes; a wrong token is refused. */
@RunWith(RobolectricTestRunner.class)
public class ImSessionTest {
    private AppServer server;
    private LoginUser tom;
    private String lilyId;
    /**
     * Filled by the subscriber; the first test checks it right after sendDeduction returns, with
     * no wait.
     */
    private final List<SocketDeduction> deductions = new ArrayList<>();
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = startServer();
        tom = loginApp(server, account(server, "13900000011", "1", "Tom"));
        lilyId = server.uidOf(account(server, "13900000012", "0", "Lily"));
        // Registered before any test step so no event is missed, and unregistered in tearDown so
        // later tests do not feed these lists.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscriber
    public void onEvent(SocketDeduction deduction) {
        deductions.add(deduction);
    }

    @Subscriber
    public void onEvent(MsgEvent event) {
        events.add(event.getType());
    }

    @Test
    public void sessionPricesTransferAndDeduction() throws Exception {
        // A one-slot array because the lambda cannot assign a local; 0 means no answer yet.
        int[] connected = {0};
        RongIMTools.loginRongIM(App.getAppContext(), tom, index -> connected[0] = index);
        // 200 is the index the callback gets on success, as against 404 for the bad token below.
        assertTrue(runUntil(() -> connected[0] == 200));
        assertEquals(tom.getuId(), RongIMClient.getInstance().getCurrentUserId());
        assertFalse(App.getRongyunToken().isEmpty());

        List<UnitPrice.DataBean> prices = new ArrayList<>();
        RongIMTools.fetchUnitPrices(lilyId, tom.getuId(), new PriceListListener() {
            @Override
            public void onPricesLoaded(List<UnitPrice.DataBean> list) {
                prices.addAll(list);
            }

            @Override
            public void onLoadFailed() {
            }
        });
        // Two prices come back: type 1 at 30 first, then one at 60.
        assertTrue(runUntil(() -> prices.size() == 2));
        assertEquals(1, prices.get(0).getType());
        assertEquals(30, prices.get(0).getUnitPrice());
        assertEquals(60, prices.get(1).getUnitPrice());

        IMTransfer.DataBean[] transfer = {null};
        RongIMTools.fetchIMTransfer(App.getAppContext(), lilyId, tom.getuId(), t -> transfer[0] = t);
        assertTrue(runUntil(() -> transfer[0] != null));
        assertEquals(1, transfer[0].getOnLineStatus());
        // Prefixed with "" so the id compares as text.
        assertEquals(lilyId, "" + transfer[0].getTargetId());

        RongIMTools.sendDeduction(App.getAppContext(), "2", "deduction", lilyId, 60, 60000);
        // Asserted without runUntil, so the event must arrive before sendDeduction returns.
        assertEquals(1, deductions.size());
        assertEquals("deduction", deductions.get(0).getMethod());
        // The type passed as the string "2" comes back on the event as the int 2.
        assertEquals(2, deductions.get(0).getType());
        assertEquals(lilyId, deductions.get(0).getTargetId());
    }

    /** Minutes kept while the billing socket was away go out together when it connects, and each
     *  answer counts: the one the balance no longer covers ends the call (event 119). */
    @Test
    public void eachAnswerToTheKeptMinutesCounts() throws Exception {
        server.markPaid(server.placeOrder(tom.getuId(), 60, 0));
        SocketDeduction minute = new SocketDeduction();
        minute.setUId(tom.getuId());
        minute.setTargetId(lilyId);
        minute.setMethod("deduction");
        minute.setType(2);
        // The same minute object is stored twice, so two identical kept minutes wait for the
        // socket.
        CoinDao.getInstance(App.getAppContext()).replaceCoins(List.of(minute, minute));
        // Creating the service is all the test does; the wait below is for its answers to land as
        // MsgEvent 119.
        ServiceController<WebSocketService> service = Robolectric.buildService(WebSocketService.class).create();
        assertTrue(runUntil(() -> events.contains(119)));
        // Destroyed inside the test because its controller is local to it.
        service.destroy();
    }

    @Test
    public void wrongTokenIsRefused() throws Exception {
        int[] answer = {0};
        // A token the server does not know must end in callback index 404.
        RongIMTools.connectRongIM(App.getAppContext(), "not-a-token", index -> answer[0] = index);
        assertTrue(runUntil(() -> answer[0] == 404));
    }
}
