package com.torletor.tc2.ui.activitys.ChatActivity;

import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.tc2.ui.activitys.ChatActivity.ChatTestSupport.nextScreen;
import static com.torletor.tc2.ui.activitys.ChatActivity.ChatTestSupport.tap;
import static com.torletor.tc2.ui.activitys.ChatActivity.ChatTestSupport.tapUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.models.MsgEvent;
import com.torletor.tc2.ui.activitys.ReportActivity;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.views.OpenVipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.Map;

/** The partner's profile and report ("3"); the VIP-only tip (CHAT_LIST), the typing
 *  indicator (also after message 15), the recharge prompt; a send held back for VIP can be tried
 *  again once the chat is back in front (the detector's onResume). */
@RunWith(RobolectricTestRunner.class)
public class ChatTipsTest {
    private ChatTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new ChatTestSupport();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    @Test
    public void profileAndReport() throws Exception {
        ChatActivity chat = s.openChat().get();
        tap(chat.findViewById(R.id.id_rl));
        Intent profile = nextScreen();
        assertEquals(SpaceActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(s.lilyId, profile.getStringExtra("extra"));
        tap(chat.findViewById(R.id.more_icon));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.ll_record_report));
        Intent report = nextScreen();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("3", report.getStringExtra("extra"));
        assertEquals(s.lilyId, report.getStringExtra("extra1"));
    }

    @Test
    public void vipTipTypingAndRechargePrompt() throws Exception {
        for (int i = 0; i < 10; i++) {
            call(s.server, s.tomToken, ApiUrls.CHAT_COUNT, Map.of("page", "0"));
        }
        s.lilySends("RC:TxtMsg", "{\"content\":\"在吗\"}");
        ChatActivity chat = s.openChat().get();
        // ten messages today without VIP: the partner only takes VIP messages
        assertTrue(runUntil(() -> chat.chatAdapter.getItemCount() == 2));
        assertEquals("-101", chat.chatAdapter.getMessages().get(1).getSenderUserId());
        assertTrue(chat.chatAdapter.getMessages().get(1).getExtra().contains("只接受VIP"));
        // the partner is "typing" for a while, then the title is her name again
        assertTrue(runUntil(() -> chat.titleText.getText().toString().startsWith("正在输入")));
        assertTrue(runUntil(() -> "Lily".equals(chat.titleText.getText().toString())));
        // message 15 (keyboard down, list touched, gift window closed) plays it again
        chat.keyboardHandler.sendEmptyMessage(15);
        assertTrue(runUntil(() -> chat.titleText.getText().toString().startsWith("正在输入")));
        // the billing socket's "too few coins" (event 119): the recharge tip, toast and dialog
        EventBus.getDefault().post(new MsgEvent("{\"code\":10074,\"data\":{\"type\":3}}", 119));
        assertTrue(runUntil(() -> chat.chatAdapter.getMessages().get(chat.chatAdapter.getItemCount() - 1).getExtra() != null
                && chat.chatAdapter.getMessages().get(chat.chatAdapter.getItemCount() - 1).getExtra().contains("立即充值")));
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void heldBackSendTriedAgainAfterResume() throws Exception {
        s.server.setConfig("chatEveryLimit", "0");
        ActivityController<ChatActivity> c = s.openChat();
        ChatActivity chat = c.get();
        chat.inputEditText.setText("你好");
        tapUntil(chat.findViewById(R.id.ll_button_send), () -> ShadowDialog.getLatestDialog() instanceof OpenVipDialog);
        OpenVipDialog first = (OpenVipDialog) ShadowDialog.getLatestDialog();
        first.dismiss();
        // still held: another tap only says it is sending
        tap(chat.findViewById(R.id.ll_button_send));
        assertEquals("正在发送，请耐心等待哦", ShadowToast.getTextOfLatestToast().toString());
        // back from another screen (the VIP purchase), the send is tried again
        c.pause().resume();
        tapUntil(chat.findViewById(R.id.ll_button_send), () -> ShadowDialog.getLatestDialog() != first
                && ShadowDialog.getLatestDialog() instanceof OpenVipDialog);
    }

    @Test
    public void aBannedPartnersChatCloses() throws Exception {
        s.server.ban(s.lilyId);
        ChatActivity chat = s.openChat().get();
        assertTrue(runUntil(chat::isFinishing));
        assertEquals("账号已经被封禁", ShadowToast.getTextOfLatestToast());
    }
}
