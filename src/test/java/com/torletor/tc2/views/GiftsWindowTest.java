/*
 * Exercises the chat's gift popup against ChatTestSupport's stub server and IM. Several helpers
 * support the tests. pick opens the window and selects a grid cell. balance asks USER_BALANCE for
 * Tom's coins. watch counts views that effects add to a container. text reads popup labels. The
 * tests send two of the second gift and follow it into the balance, the IM message, Lily's records
 * and ranking, and Tom's sent-gift list. They also destroy the chat mid-send, have Lily receive a
 * gift through the server's IM endpoint, send with zero coins, and try a VIP-only gift that costs
 * less than the balance. setUp and tearDown give each test fresh state.
 */
package com.torletor.tc2.views;

import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.tc2.ui.activitys.ChatActivity.ChatTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;
import com.torletor.app.AppTestSupport;
import com.torletor.app.R;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatTestSupport;
import com.torletor.tc2.ui.activitys.GiftListActivity;
import com.torletor.tc2.utils.RongIMTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.Map;

/** The gift window (GIFT_LIST, USER_BALANCE, the count) sends a gift (SEND_GIFT): the
 *  balance falls, the IM gift message reaches Lily, the effect floats on both sides, her gift records
 *  and ranking and his sent-gift records show it. Too few coins open the charge dialog; a VIP-only gift needs VIP. */
@RunWith(RobolectricTestRunner.class)
public class GiftsWindowTest {
    private ChatTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new ChatTestSupport();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    private int balance() throws Exception {
        // Queries the server with Tom's token and no parameters and reads data.result as an int;
        // it throws checked exceptions, so the polling lambdas below wrap it in try/catch.
        return call(s.server, s.tomToken, ApiUrls.USER_BALANCE, Map.of()).getJSONObject("data").getIntValue("result");
    }

    /** Opens the gift window in the chat and picks the gift at that index; returns the window. */
    private static PopupWindow pick(ChatActivity chat, int index) throws InterruptedException {
        // Each call opens a new window and returns the latest popup, so a second pick in one test
        // would get the new one.
        tap(chat.findViewById(R.id.func_icon_gift));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewPager pages = window.getContentView().findViewById(R.id.gift_pager);
        // The gift list loads asynchronously; the first page counts as ready only when its
        // GridView has eight cells.
        assertTrue(runUntil(() -> pages.getChildCount() > 0 && ((GridView) pages.getChildAt(0)).getChildCount() == 8));
        GridView grid = (GridView) pages.getChildAt(0);
        // Position and id are both the index, so index 1 is the second cell of the first page.
        grid.performItemClick(grid.getChildAt(index), index, index);
        return window;
    }

    /** Counts the views the effects add to the container (they leave it when their animation ends). */
    private static int[] watch(FrameLayout container) {
        // A one-element array, so the listener can count into it and the caller can poll it.
        int[] added = {0};
        container.setOnHierarchyChangeListener(new android.view.ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(android.view.View parent, android.view.View child) {
                // Only additions are counted; removals do nothing, so the count never drops when
                // an effect's view leaves the container.
                added[0]++;
            }

            @Override
            public void onChildViewRemoved(android.view.View parent, android.view.View child) {
            }
        });
        return added;
    }

    private static String text(PopupWindow window, int id) {
        return ((TextView) window.getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void sendGift() throws Exception {
        s.pay(1000, 0);
        ChatActivity chat = s.openChat().get();
        PopupWindow window = pick(chat, 1);
        // The result of this wait is not asserted; the assertEquals after it reports the actual
        // text if the balance never showed.
        runUntil(() -> "1000".equals(text(window, R.id.balance)));
        assertEquals("1000", text(window, R.id.balance));
        // One tap on plus raises the count from 1 to 2, and the total becomes 2 × 20 = 40 coins.
        tap(window.getContentView().findViewById(R.id.plus));
        assertEquals("2", text(window, R.id.number));
        assertEquals("40", text(window, R.id.totalCoin));
        // the gift floats up from its cell
        int[] floated = watch(window.getContentView().findViewById(R.id.gift_image_container));
        tap(window.getContentView().findViewById(R.id.send_button));
        assertTrue(runUntil(() -> floated[0] > 0));
        // Both the server and the window must show 1000 − 40 = 960.
        assertTrue(runUntil(() -> {
            try {
                return balance() == 960 && "960".equals(text(window, R.id.balance));
            } catch (Exception e) {
                return false;
            }
        }));
        assertTrue(runUntil(() -> {
            try {
                // The message reaches Lily asynchronously, so the lookup is polled and any
                // exception counts as not yet.
                return s.lastToLily("rx:gift") != null;
            } catch (Exception e) {
                return false;
            }
        }));
        JSONObject gift = s.lastToLily("rx:gift");
        assertEquals(2, gift.getIntValue("count"));
        // The message carries the unit price of 20, not the 40 total.
        assertEquals(20, gift.getIntValue("price"));
        assertEquals("gift-2.png", gift.getString("animName"));
        // Lily's records and ranking
        JSONObject record = call(s.server, s.lilyToken, ApiUrls.GIFT_LIST, Map.of("targetId", s.lilyId, "page", "1", "pageSize", "20"))
                .getJSONArray("data").getJSONObject(0);
        assertEquals("Tom", record.getString("nickName"));
        assertEquals(2, record.getIntValue("giftNum"));
        assertEquals(40, record.getIntValue("giftPrice"));
        JSONObject rank = call(s.server, s.lilyToken, ApiUrls.GODDESS_GIFT_RANK, Map.of("goddessId", s.lilyId))
                .getJSONArray("data").getJSONObject(0);
        assertEquals("gift-2.png", rank.getString("icon"));
        assertEquals(2, rank.getIntValue("count"));
        // Tom's records (发送的礼物) show what he sent: Lily, two, 40 coins
        GiftListActivity records = AppTestSupport.open(GiftListActivity.class, new Intent(RuntimeEnvironment.getApplication(), GiftListActivity.class));
        RecyclerView rows = records.findViewById(R.id.recyclerView);
        assertTrue(runUntil(() -> rows.getChildCount() == 1));
        assertEquals("Lily", ((TextView) rows.getChildAt(0).findViewById(R.id.gifter_nick)).getText().toString());
        assertEquals("x2", ((TextView) rows.getChildAt(0).findViewById(R.id.gift_count)).getText().toString());
        assertEquals("40", ((TextView) rows.getChildAt(0).findViewById(R.id.gift_price)).getText().toString());
    }

    @Test
    public void leavingTheChatBeforeTheGiftIsAnsweredKeepsTheAppUp() throws Exception {
        s.pay(1000, 0);
        org.robolectric.android.controller.ActivityController<ChatActivity> chat = s.openChat();
        // Picks the same 20-coin gift, without raising the count.
        PopupWindow window = pick(chat.get(), 1);
        assertTrue(runUntil(() -> "1000".equals(text(window, R.id.balance))));
        tap(window.getContentView().findViewById(R.id.send_button));
        // The chat is torn down right after send, before the server's reply can come back.
        chat.pause().stop().destroy();
        assertTrue(runUntil(() -> {
            try {
                // One gift at 20 is charged, 1000 − 20 = 980, which shows the request went through
                // despite the closed chat.
                return balance() == 980;
            } catch (Exception e) {
                return false;
            }
        }));
        // Runs pending work for a further stretch after the charge, so a late reply to the
        // destroyed chat runs inside the test; the test passes if nothing throws.
        com.torletor.app.AppTestSupport.run(1000);
    }

    @Test
    public void receivedGiftFloats() throws Exception {
        // the app's user is Lily this time; Tom gives her a rose
        loginApp(s.server, s.lilyToken);
        RongIMTools.loginRongIM(RuntimeEnvironment.getApplication(), com.torletor.app.App.getLoginUser(), null);
        assertTrue(runUntil(() -> s.lilyId.equals(RongIMClient.getInstance().getCurrentUserId())));
        // A private conversation with Tom, passed to the chat in the "extra" bundle under
        // "conversation".
        Conversation conversation = new Conversation();
        conversation.setTargetId(s.tom.getuId());
        conversation.setConversationType(Conversation.ConversationType.PRIVATE);
        conversation.setSenderUserId(s.lilyId);
        conversation.setConversationTitle("Tom");
        Bundle bundle = new Bundle();
        bundle.putParcelable("conversation", conversation);
        ChatActivity chat = ChatTestSupport.open(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("extra", bundle)).get();
        // The chat is reported as the top task, as the system would report it.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = chat.getComponentName();
        shadowOf((ActivityManager) chat.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        // Counts views added to the chat's effect container for received gifts.
        int[] floated = watch(chat.findViewById(R.id.bottom_out_tcie));
        // Tom's side is played by calling the stub server's IM endpoint with Tom's IM token; the
        // content is one rose at 10 coins.
        JSONObject answer = call(s.server, null, "/im/send", Map.of("token", s.imToken(s.tomToken), "type", "1", "targetId", s.lilyId,
                "objectName", "rx:gift", "content", "{\"sendId\":\"" + s.tom.getuId() + "\",\"targetId\":\"" + s.lilyId
                        + "\",\"count\":1,\"price\":10,\"animName\":\"gift-1.png\",\"giftName\":\"玫瑰\",\"msgType\":0}"));
        // 200 means the server accepted the message; the float is then expected in Lily's chat.
        assertEquals(200, answer.getIntValue("code"));
        assertTrue(runUntil(() -> floated[0] > 0));
    }

    @Test
    public void tooFewCoinsOpenChargeDialog() throws Exception {
        // No pay call here, so the balance is 0 and any gift is too dear.
        ChatActivity chat = s.openChat().get();
        PopupWindow window = pick(chat, 1);
        assertTrue(runUntil(() -> "0".equals(text(window, R.id.balance))));
        tap(window.getContentView().findViewById(R.id.send_button));
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof CoinsChargeDialog));
        // The send must be stopped before any IM message goes out.
        assertNull(s.lastToLily("rx:gift"));
    }

    @Test
    public void vipOnlyGiftNeedsVip() throws Exception {
        s.pay(5000, 0);
        ChatActivity chat = s.openChat().get();
        PopupWindow window = pick(chat, 6);
        // The seventh gift costs 1314, well under the 5000 balance, so a refusal here cannot be
        // for want of coins.
        assertTrue(runUntil(() -> "1314".equals(text(window, R.id.totalCoin)) && "5000".equals(text(window, R.id.balance))));
        tap(window.getContentView().findViewById(R.id.send_button));
        // Gives the app time to act before checking that nothing happened.
        com.torletor.app.AppTestSupport.run(2000);
        // Neither a charge nor a message: the balance stays at 5000.
        assertEquals(5000, balance());
        assertNull(s.lastToLily("rx:gift"));
    }
}
