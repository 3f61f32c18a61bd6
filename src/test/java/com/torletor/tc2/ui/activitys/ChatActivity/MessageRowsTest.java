/*
 * Exercises actions on single message rows. Rows are fed either by Lily sending through the
 * server's IM relay (lilySends) or by saving Tom's own outgoing message. row then finds a child
 * view of a laid-out row so the test can tap it. Results are read from the next started screen
 * (nextScreen), the newest popup, the clipboard or the adapter. Tom's VIP and coins are set with
 * s.pay before the chat opens. WebUrlModel.chatTimeList is a static field changed in the middle of
 * a test, so the order of steps there decides which screen a redial opens.
 */
package com.torletor.tc2.ui.activitys.ChatActivity;

import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.tc2.ui.activitys.ChatActivity.ChatTestSupport.nextScreen;
import static com.torletor.tc2.ui.activitys.ChatActivity.ChatTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torletor.app.R;
import com.torletor.tc2.cusmsg.RXLiveMessage;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.ui.activitys.BrowserActivity;
import com.torletor.tc2.ui.activitys.VIPChargeActivity;
import com.torletor.tc2.ui.activitys.VoiceChatActivity;
import com.torletor.tc2.ui.test.LiveActivity;
import com.torletor.tc2.utils.RongIMTools;
import com.torletor.tc2.views.OpenVipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

/** The rows' actions: copy a text, open a link, delete a message held back for VIP and open
 *  VIP from its tip, unlock a voice call bubble (VIP with coins), redial a call bubble, with or
 *  without the chat time. */
@RunWith(RobolectricTestRunner.class)
public class MessageRowsTest {
    /**
     * Fresh per test; the constructor starts the server, creates Tom and Lily, and connects Tom to
     * the IM service.
     */
    private ChatTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new ChatTestSupport();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /**
     * Waits until the adapter has more items than position and the layout manager has a bound view
     * there, then searches that view for id. For example, position 1 needs at least 2 items, and
     * the row must be laid out.
     */
    private static View row(ChatActivity chat, int position, int id) throws InterruptedException {
        assertTrue(runUntil(() -> chat.chatAdapter.getItemCount() > position
                && chat.messageList.getLayoutManager().findViewByPosition(position) != null));
        return chat.messageList.getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    private String callBubble(String status) {
        // msgStatus goes in unquoted, so "0" becomes the number 0. Lily is sendId, Tom is
        // targetId, and duration is 0.
        return "{\"sendId\":\"" + s.lilyId + "\",\"targetId\":\"" + s.tom.getuId() + "\",\"msgStatus\":" + status
                + ",\"sex\":\"0\",\"sendName\":\"Lily\",\"sendHeader\":\"avatar-red.png\",\"duration\":0}";
    }

    @Test
    public void copyTextAndOpenLink() throws Exception {
        ChatActivity chat = s.openChat().get();
        s.lilySends("RC:TxtMsg", "{\"content\":\"我的号码 123\"}");
        // A long click on the text opens the copy popup, which becomes the newest popup window.
        row(chat, 0, R.id.rc_content_tv).performLongClick();
        PopupWindow copy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(copy.getContentView().findViewById(R.id.copy_text));
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("我的号码 123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        s.lilySends("RC:ImgTextMsg", "{\"title\":\"帮助\",\"content\":\"常见问题\",\"imageUri\":\"photo-orange.png\",\"url\":\""
                + s.server.baseUrl() + "/pages/help\"}");
        // Row 1, because Lily's text already fills row 0.
        tap(row(chat, 1, R.id.rich_content_layout));
        Intent browser = nextScreen();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(s.server.baseUrl() + "/pages/help", browser.getStringExtra("extra"));
    }

    @Test
    public void deleteHeldBackMessageAndOpenVipFromTip() throws Exception {
        s.server.setConfig("chatEveryLimit", "0");
        ChatActivity chat = s.openChat().get();
        // chatEveryLimit 0 means this first text is already over the limit, so it is held back and
        // the VIP dialog opens.
        chat.inputEditText.setText("你好");
        ChatTestSupport.tapUntil(chat.findViewById(R.id.ll_button_send), () -> ShadowDialog.getLatestDialog() instanceof OpenVipDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // the tip's link opens the VIP purchase
        TextView tip = (TextView) row(chat, 1, R.id.text_proclamation);
        // Runs onClick of every ClickableSpan in the tip except URLSpans, so only the app's own
        // link handlers fire.
        for (ClickableSpan link : ((Spanned) tip.getText()).getSpans(0, tip.getText().length(), ClickableSpan.class)) {
            if (!(link instanceof android.text.style.URLSpan)) {
                link.onClick(tip);
            }
        }
        assertEquals(VIPChargeActivity.class.getName(), nextScreen().getComponent().getClassName());
        // the held-back message's menu deletes it
        tap(row(chat, 0, R.id.vipMask));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        clickText(menu.getContentView(), "删除");
        // After the delete, one row is left, and it is the one with sender id -101.
        assertTrue(runUntil(() -> chat.chatAdapter.getItemCount() == 1));
        assertEquals("-101", chat.chatAdapter.getMessages().get(0).getSenderUserId());
    }

    @Test
    public void unlockVoiceBubbleAndRedialAsVip() throws Exception {
        // Paid before openChat, so the chat sees Tom with 1000 coins and 30 VIP days.
        s.pay(1000, 30);
        ChatActivity chat = s.openChat().get();
        s.lilySends("rx:voice_iscount", callBubble("0"));
        tap(row(chat, 0, R.id.unlock_layout));
        Intent call = nextScreen();
        assertEquals(VoiceChatActivity.class.getName(), call.getComponent().getClassName());
        // The call screen's channelId must match voiceId_bak in the rx:voice_none message Lily
        // received when the bubble was unlocked.
        assertEquals(call.getBundleExtra("extra").getString("channelId"), s.lastToLily("rx:voice_none").getString("voiceId_bak"));

        // Tom's own unanswered video call: redialling offers the chat time first (chatTimeList 1)
        WebUrlModel.chatTimeList = 1;
        // Swapping sendId from Lily's id to Tom's makes the bubble Tom's own outgoing video call;
        // saved locally, it becomes row 1.
        RongIMTools.saveOutgoingMessage(chat, s.lilyId, new RXLiveMessage(callBubble("0").replace("\"sendId\":\"" + s.lilyId,
                "\"sendId\":\"" + s.tom.getuId()).getBytes(StandardCharsets.UTF_8)), null);
        tap(row(chat, 1, R.id.voiceCallLayout));
        // Success means a showing popup that contains the chat-time list, not a call screen.
        assertTrue(runUntil(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(R.id.popup_chat_time_recycler_view) != null;
        }));

        // without the chat time (chatTimeList 0) the redial, and the unlock of Lily's missed video
        // call, start the video call itself
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // Set only after the chat-time popup is dismissed, so the next tap on row 1 takes the
        // direct redial path.
        WebUrlModel.chatTimeList = 0;
        tap(row(chat, 1, R.id.voiceCallLayout));
        assertEquals(LiveActivity.class.getName(), nextScreen().getComponent().getClassName());
        s.lilySends("rx:live_iscount", callBubble("0"));
        // Row 2 is Lily's new video bubble, after her voice bubble at 0 and Tom's call at 1.
        tap(row(chat, 2, R.id.unlock_layout));
        assertEquals(LiveActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void unlockWithoutVipOpensVipDialog() throws Exception {
        // No pay here, so Tom is not VIP and the unlock is refused.
        ChatActivity chat = s.openChat().get();
        s.lilySends("rx:voice_iscount", callBubble("0"));
        tap(row(chat, 0, R.id.unlock_layout));
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof OpenVipDialog));
    }

    /**
     * Walks the tree depth first. On each TextView whose text matches, it climbs to the nearest
     * ancestor with a click listener, or the topmost View reached, and clicks it. Because every
     * child is visited, each matching TextView leads to its own click.
     */
    private static void clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View p = v;
            while (!p.hasOnClickListeners() && p.getParent() instanceof View) {
                p = (View) p.getParent();
            }
            p.performClick();
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) v).getChildAt(i), text);
            }
        }
    }
}
