/*
 * Reports WeChat's answer to a payment through WXPayEntryActivity. In setUp, a WeChat order is
 * created on the stub server and its id kept in App.cachedChannel. Each answer sends a PayResp
 * through the SDK's MMessageActV2, takes the intent Robolectric records, builds the screen from
 * it, and waits for the screen to finish. The toast then tells the outcome. Success is reported
 * only after the server has the order marked paid. errCode 0 alone is not enough.
 */
package com.torletor.tc2.wxapi;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubs.server.AppServer;

/** WeChat's answer to a WeChat payment, reported to the server. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {
    private AppServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        token = account(server, "13800000103", "1", "Payer");
        loginApp(server, token);
        // a WeChat order, its id kept where PayUtils keeps it
        App.cachedChannel = call(server, token, ApiUrls.PAY_ORDER, Map.of("goodsId", "1", "type", "1", "amount", "6",
                "source", "2", "plat", "0", "payScenesId", "1")).getJSONObject("data").getString("orderId");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The intent WeChat starts the app's entry with, sent through the WeChat SDK's channel. */
    private static Intent fromWeChat(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        // The token key goes in the bundle as well as in args.token.
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = b;
        // The SDK starts the target activity; under Robolectric the intent is only recorded, so it
        // is read back from the started-intent queue.
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }

    private static WXPayEntryActivity answer(int errCode) throws InterruptedException {
        // The screen finishes only after it has handled the answer, so the test polls for that
        // before reading toasts.
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(errCode)).setup().get();
        assertTrue(runUntil(screen::isFinishing));
        return screen;
    }

    @Test
    public void wechatsAnswerLeavesTheOrderUnpaidUntilItIsPaid() throws Exception {
        // −2 is the cancelled case.
        answer(-2);
        assertEquals("已取消支付，订单未支付", ShadowToast.getTextOfLatestToast().toString());
        answer(-1);
        // For −1, an error toast is shown first, and the failure toast after it.
        assertTrue(ShadowToast.showedToast("支付内部错误"));
        assertEquals("支付失败，订单未支付", ShadowToast.getTextOfLatestToast().toString());
        answer(0);
        // errCode 0 while the server still has the order unpaid gives "no payment result yet,
        // order unpaid".
        assertEquals("暂未收到支付结果，订单未支付", ShadowToast.getTextOfLatestToast().toString());
        // The order must be marked paid between the two answers of 0; this order of steps is what
        // separates the two toasts.
        server.markPaid(App.cachedChannel);
        answer(0);
        // With the server showing the order paid, the same errCode 0 now reports success.
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast().toString());
    }
}
