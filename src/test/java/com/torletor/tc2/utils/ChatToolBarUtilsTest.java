/*
 * Taps the video icon in the chat toolbar under four setups and checks what follows. With the call
 * allowed, the call screen opens with the price unit, the income and a channel matching the
 * invitation Lily received. Lily can start a call to Tom with no income check. When her switch is
 * set off, a toast shows and no invitation goes out. When the first pay amount is 0, the coins
 * dialog shows and no invitation goes out. Each test gets a fresh ChatTestSupport, which holds the
 * server, both users and the helpers, and tearDown stops it.
 */
package com.torletor.tc2.utils;

import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.tc2.ui.activitys.ChatActivity.ChatTestSupport.nextScreen;
import static com.torletor.tc2.ui.activitys.ChatActivity.ChatTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatTestSupport;
import com.torletor.tc2.ui.test.LiveActivity;
import com.torletor.tc2.views.CoinsChargeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Before a video call the app asks whether Lily takes video (CHAT_SUPPORT) and whether Tom
 *  has the price of a minute (CHECK_INCOME): then the invitation and the call screen; video turned
 *  off: a notice; too few coins: the charge dialog. */
@RunWith(RobolectricTestRunner.class)
public class ChatToolBarUtilsTest {
    private ChatTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new ChatTestSupport();
        App.setResourceState(1);
    }

    @After
    public void tearDown() {
        s.stop();
    }

    @Test
    public void videoCallWithSupportAndPrice() throws Exception {
        s.pay(1000, 30);
        ChatActivity chat = s.openChat().get();
        tap(chat.findViewById(R.id.icon_picture_rl));
        Intent call = nextScreen();
        assertEquals(LiveActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(60, call.getBundleExtra("extra").getInt("unit"));
        // The 1000 given to pay comes back as the call screen's income.
        assertEquals(1000, call.getBundleExtra("extra").getInt("income"));
        // The call screen's channel must be the liveId of the newest invitation Lily got, which
        // ties the two to one call.
        assertEquals(call.getBundleExtra("extra").getString("channelId"), s.lastToLily("rx:live_none").getString("liveId"));
    }

    @Test
    public void aWomanCallsWithoutAnIncomeCheck() throws Exception {
        // a VIP woman with no income, in a chat with Tom
        s.server.markPaid(s.server.placeOrder(s.lilyId, 0, 30));
        // Lily becomes the app's logged-in user, so the chat is opened from her side.
        com.torletor.tc2.models.LoginUser lily = com.torletor.app.AppTestSupport.loginApp(s.server, s.lilyToken);
        com.torletor.tc2.utils.RongIMTools.loginRongIM(App.getAppContext(), lily, null);
        // Waits until the IM client reports her id, so the chat does not open on an earlier
        // session.
        assertTrue(runUntil(() -> lily.getuId().equals(io.rong.imlib.RongIMClient.getInstance().getCurrentUserId())));
        io.rong.imlib.model.Conversation conversation = new io.rong.imlib.model.Conversation();
        // Tom is the target and Lily the sender of a private chat titled with his name.
        conversation.setTargetId(s.tom.getuId());
        conversation.setConversationType(io.rong.imlib.model.Conversation.ConversationType.PRIVATE);
        conversation.setSenderUserId(lily.getuId());
        conversation.setConversationTitle("Tom");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putParcelable("conversation", conversation);
        // The conversation goes in a bundle under "extra", the same shape the same-city test reads
        // back from a started chat.
        ChatActivity chat = ChatTestSupport.open(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("extra", bundle)).get();
        tap(chat.findViewById(R.id.icon_picture_rl));
        assertEquals(LiveActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void partnerWithoutVideoGetsNoCall() throws Exception {
        // Lily's switch of type 2 is set to status 0 through her own token before Tom opens the
        // chat.
        call(s.server, s.lilyToken, ApiUrls.setSwitchStatus, Map.of("status", "0", "type", "2"));
        s.pay(1000, 30);
        ChatActivity chat = s.openChat().get();
        tap(chat.findViewById(R.id.icon_picture_rl));
        String notice = RuntimeEnvironment.getApplication().getString(R.string.video_chat_desc);
        // Polled, since the toast comes after the tap; it is checked for null first because no
        // toast may have shown yet.
        assertTrue(runUntil(() -> ShadowToast.getTextOfLatestToast() != null && notice.equals(ShadowToast.getTextOfLatestToast().toString())));
        assertNull(s.lastToLily("rx:live_none"));
    }

    @Test
    public void tooFewCoinsOpenChargeDialog() throws Exception {
        // A first pay amount of 0, against 1000 in the passing test, is the only setup change.
        s.pay(0, 30);
        ChatActivity chat = s.openChat().get();
        tap(chat.findViewById(R.id.icon_picture_rl));
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof CoinsChargeDialog));
        // Gives any late invitation time to reach the server before checking that there is none.
        run(500);
        assertNull(s.lastToLily("rx:live_none"));
    }
}
