/*
 * Drives the room screen's gift panel against the stub server and IM relay from RoomTestSupport:
 * Tom is in Lily's room, where she sits on seat 0. Each test either clicks through the panel
 * (sendARoseToAll) or calls the send-gift API directly (roomGift). It then checks the result
 * through the server's charm ranking, Tom's balance, the relay's room history, and the seat and
 * danmu views. Tom has coins only after a paid order is placed on the server; without one his
 * balance shows 0.
 */
package com.module.chatroom_zy.chatroom.gift;

import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.RoomTestSupport;
import com.module.chatroom_zy.chatroom.gift.views.PartyGiftItemView;
import com.torletor.app.ApiUrls;
import com.torletor.app.AppTestSupport;
import com.torletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The gift panel (gifts, wallet, the seats' users with "all") sends a gift, refused
 *  without coins, charged at the catalog's price, refused when unknown or VIP-only without VIP; the sent gift's danmu and the counter on the receiver's seat. */
@RunWith(RobolectricTestRunner.class)
public class PartyGiftPopupTest {
    private RoomTestSupport rooms;
    private String lily;
    private String room;
    private ActivityChatRoom screen;

    @Before
    public void setUp() throws Exception {
        rooms = new RoomTestSupport();
        lily = rooms.woman("13900000002", "Lily", "lily.png");
        room = rooms.openRoom(lily, "Lily", "lily.png");
        screen = rooms.enter(room);
        // Waiting for Lily's name on seat 0 means the seat data she set on the relay has reached
        // the screen, so the panel's "all" choice has a seat user to send to.
        assertTrue(runUntil(() -> "Lily".equals(((TextView) screen.findViewById(R.id.seat0).findViewById(R.id.tv_seat_no)).getText().toString())));
    }

    @After
    public void tearDown() {
        // The selection lives on a static INSTANCE rather than on the screen, so it is cleared
        // here to stop a chosen gift or receiver carrying into the next test.
        GiftExtraInfoManager.INSTANCE.unSelectAll();
        rooms.stop();
    }

    /**
     * Depth-first search in child order, returning the first PartyGiftItemView met, or null when
     * the tree holds none; the tests take that first tile to be the rose.
     */
    private static PartyGiftItemView firstGift(View view) {
        if (view instanceof PartyGiftItemView) {
            return (PartyGiftItemView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PartyGiftItemView found = firstGift(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The room's charm ranking of today (the receivers of its gifts). */
    private JSONArray charm() throws Exception {
        return AppTestSupport.call(rooms.server, rooms.myToken, ApiUrls.CHATROOM_GODDESS_RANKING,
                Map.of("chatroomId", room, "abbr", "day")).getJSONArray("data");
    }

    /** The panel opened, the first gift (a rose, 10 coins) chosen for all the seats' users, sent. */
    private void sendARoseToAll() throws Exception {
        screen.findViewById(R.id.btnGift).performClick();
        View pager = screen.findViewById(R.id.party_tab_viewPager);
        // The tiles fill in only after the catalog arrives, so this polls until a tile exists and
        // is visible; firstGift is called again each time because the pager's children can change
        // while it loads.
        assertTrue(runUntil(() -> firstGift(pager) != null && firstGift(pager).getVisibility() == View.VISIBLE));
        // the gift's price shows inside its tile
        assertTrue(firstGift(pager).findViewById(R.id.gift_item_priceTV).getGlobalVisibleRect(new android.graphics.Rect()));
        // Every click in this sequence is preceded by a gap so the app's click guard doesn't drop
        // it as a double click.
        RoomTestSupport.clickGap();
        firstGift(pager).performClick();
        RoomTestSupport.clickGap();
        // tvSelect toggles choosing all the seats' users; its label turning into the cancel string
        // shows the selection took.
        screen.findViewById(R.id.tvSelect).performClick();
        assertEquals(screen.getString(R.string.solve_cancel), ((TextView) screen.findViewById(R.id.tvSelect)).getText().toString());
        RoomTestSupport.clickGap();
        screen.findViewById(R.id.tvSendGift).performClick();
    }

    @Test
    public void withoutCoinsTheGiftIsRefused() throws Exception {
        sendARoseToAll();
        // the gifts' group and the backpack's, which its code leaves empty
        assertEquals(2, ((TabLayout) screen.findViewById(R.id.tl_tab_gift)).getTabCount());
        // With no paid order the send is refused by this toast.
        assertTrue(runUntil(() -> "钻石不足，请充值".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // The wallet still reads 0 and the ranking stays empty, so the refused send neither
        // charged Tom nor credited anyone.
        assertEquals("0", ((TextView) screen.findViewById(R.id.tvCoinValue)).getText().toString());
        assertTrue(charm().isEmpty());
    }

    /** A room gift to Lily as the panel sends it, but with a coin of 0. */
    private JSONObject roomGift(String giftId, String count) throws Exception {
        // The coin is sent as 0 on purpose: any charge seen afterwards must come from the server's
        // own catalog price, not from the client.
        return AppTestSupport.call(rooms.server, rooms.myToken, ApiUrls.CHATROOM_SEND_GIFT, Map.of("chatroomId", room,
                "goddessIds", rooms.uid(lily), "coin", "0", "count", count, "giftId", giftId));
    }

    @Test
    public void theCatalogPricesTheGiftAndRefusesUnknownAndVipOnlyOnes() throws Exception {
        // A paid order of 5000 gives Tom 5000 coins to spend.
        rooms.server.markPaid(rooms.server.placeOrder(rooms.me, 5000, 0));
        // three roses at the catalog's 10 coins
        assertEquals(200, roomGift("1", "3").getIntValue("code"));
        // Three roses at 10 coins each give Lily a charm value of 3 × 10 = 30.
        assertEquals("30", charm().getJSONObject(0).getString("value"));
        // Gift id 99 is not in the catalog and is refused with code 10080.
        assertEquals(10080, roomGift("99", "1").getIntValue("code"));
        // the sports car is VIP-only
        assertEquals(10083, roomGift("7", "1").getIntValue("code"));
        // Charm is still 30 after both refusals, so neither the unknown gift nor the VIP-only one
        // was counted.
        assertEquals("30", charm().getJSONObject(0).getString("value"));
        // Only the three roses were charged: 5000 − 30 = 4970.
        assertEquals(4970, AppTestSupport.call(rooms.server, rooms.myToken, ApiUrls.BALANCE, Map.of()).getJSONObject("data").getIntValue("coin"));
    }

    @Test
    public void aPaidGiftReachesTheSeatAndPlaysItsDanmu() throws Exception {
        // 100 coins, so one rose sent to all (Lily is the only seat user) leaves 100 − 10 = 90.
        rooms.server.markPaid(rooms.server.placeOrder(rooms.me, 100, 0));
        sendARoseToAll();
        assertTrue(runUntil(() -> "90".equals(((TextView) screen.findViewById(R.id.tvCoinValue)).getText().toString())));
        // Lily, the only receiver, tops today's charm ranking.
        assertEquals(rooms.uid(lily), charm().getJSONObject(0).getString("uId"));
        String history = rooms.relay(lily, "/im/chatroom/history", Map.of("roomId", room, "count", "10")).getJSONArray("data").toJSONString();
        // One send puts two messages in the room: one for the seat and one for the danmu.
        assertTrue(history.contains("seatGift") && history.contains("danmuGift"));

        View seatGift = screen.findViewById(R.id.seat0).findViewById(R.id.seat_receive_gift_layout);
        // The seat's gift counter appears once the seatGift message arrives; it reads 1 for the
        // single rose.
        assertTrue(runUntil(() -> seatGift.getVisibility() == View.VISIBLE));
        assertEquals("1", ((TextView) seatGift.findViewById(R.id.app_tv_mic_gift_number)).getText().toString());
        TextView danmuSender = screen.findViewById(R.id.danmuCountView).findViewById(R.id.tvDanmuName);
        // The danmu line names the sender, Tom.
        assertTrue(runUntil(() -> "Tom".equals(danmuSender.getText().toString())));
    }
}
