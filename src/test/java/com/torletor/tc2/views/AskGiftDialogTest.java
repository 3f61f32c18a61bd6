/*
 * Plays a gift request from Lily into Tom's open chat and answers it from the dialog that a tap on
 * the message opens. Each test gets a fresh ChatTestSupport, and request() sends the message,
 * waits for its row and taps it. The tests differ only in the coins paid in and the gift type. The
 * paid case polls the balance and Lily's messages, then checks the gift's details and her gift
 * list.
 */
package com.torletor.tc2.views;

import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.tc2.ui.activitys.ChatActivity.ChatTestSupport.nextScreen;
import static com.torletor.tc2.ui.activitys.ChatActivity.ChatTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatTestSupport;
import com.torletor.tc2.ui.activitys.VipFunctionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Lily asks for two roses in exchange for her WeChat; Tom's answer checks his balance and
 *  gives them (SEND_GIFT with isWechat), the gift message goes back to her. Without the coins: the
 *  recharge hint; a VIP-only gift without VIP: the VIP screen. */
@RunWith(RobolectricTestRunner.class)
public class AskGiftDialogTest {
    private ChatTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new ChatTestSupport();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /** Lily's request arrives; a tap on it in the chat opens the answer dialog. */
    private AskGiftDialog request(ChatActivity chat, int giftType) throws Exception {
        // The message asks for count 2 of a gift priced 10, with the giftType from the caller and
        // a nested json text with wechat set to true.
        s.lilySends("rx:gift", "{\"sendId\":\"" + s.lilyId + "\",\"targetId\":\"" + s.tom.getuId() + "\",\"sendName\":\"Lily\",\"count\":2,"
                + "\"price\":10,\"animName\":\"gift-1.png\",\"giftId\":\"1\",\"giftName\":\"玫瑰\",\"giftType\":" + giftType
                + ",\"msgType\":1,\"json\":\"{\\\"wechat\\\":\\\"true\\\"}\"}");
        // Waits both for the adapter to hold the one message and for its row to be laid out, since
        // the tap needs a view.
        assertTrue(runUntil(() -> chat.chatAdapter.getItemCount() == 1 && chat.messageList.getLayoutManager().findViewByPosition(0) != null));
        tap(chat.messageList.getLayoutManager().findViewByPosition(0).findViewById(R.id.gift_layout));
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof AskGiftDialog && ShadowDialog.getLatestDialog().isShowing()));
        return (AskGiftDialog) ShadowDialog.getLatestDialog();
    }

    private int balance() throws Exception {
        // Tom's balance, read from data.result of the server's answer.
        return call(s.server, s.tomToken, ApiUrls.USER_BALANCE, Map.of()).getJSONObject("data").getIntValue("result");
    }

    @Test
    public void answerGiftRequestForWechat() throws Exception {
        s.pay(100, 0);
        ChatActivity chat = s.openChat().get();
        AskGiftDialog dialog = request(chat, 1);
        tap(dialog.findViewById(R.id.dialog_ask_gift_confirm_view));
        // The expected 80 is the 100 given to pay less count 2 times price 10; balance() may
        // throw, and that counts as not yet.
        assertTrue(runUntil(() -> {
            try {
                return balance() == 80 && s.lastToLily("rx:gift") != null;
            } catch (Exception e) {
                return false;
            }
        }));
        JSONObject given = s.lastToLily("rx:gift");
        assertEquals(s.tom.getuId(), given.getString("sendId"));
        assertEquals(2, given.getIntValue("count"));
        // The nested json reaches Lily unchanged.
        assertEquals("{\"wechat\":\"true\"}", given.getString("json"));
        assertTrue(runUntil(() -> !dialog.isShowing()));
        // Lily's gift list shows the two roses under giftNum.
        assertEquals(2, call(s.server, s.lilyToken, ApiUrls.GIFT_LIST, Map.of("targetId", s.lilyId))
                .getJSONArray("data").getJSONObject(0).getIntValue("giftNum"));
    }

    @Test
    public void tooFewCoinsShowRechargeHint() throws Exception {
        // No pay call here, unlike the paid case.
        ChatActivity chat = s.openChat().get();
        AskGiftDialog dialog = request(chat, 1);
        tap(dialog.findViewById(R.id.dialog_ask_gift_confirm_view));
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof SystemHintsDialog));
        View hint = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_systemhints_title);
        assertEquals("钻石不足，请充值后送礼物喔", ((android.widget.TextView) hint).getText().toString());
        // Nothing went to Lily.
        assertNull(s.lastToLily("rx:gift"));
    }

    @Test
    public void vipOnlyGiftOpensVipScreen() throws Exception {
        ChatActivity chat = s.openChat().get();
        // giftType 2 instead of 1 is the only change from the other cases, and the VIP screen is
        // expected with no wait.
        AskGiftDialog dialog = request(chat, 2);
        tap(dialog.findViewById(R.id.dialog_ask_gift_confirm_view));
        assertEquals(VipFunctionActivity.class.getName(), nextScreen().getComponent().getClassName());
    }
}
