/*
 * Drives the chat screen with Lily through ChatTestSupport, which starts the server and logs Tom
 * in before each test. Each message is typed and tapped through send. The test then checks three
 * places: Lily's inbox on the server, the ChatRecordBean events that onEvent collects from the
 * default EventBus into records, and the server's chat count. The second test lowers
 * chatEveryLimit to 1 before the chat opens, so the first text passes and the second is held back.
 */
package com.torletor.tc2.ui.activitys.ChatActivity;

import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.tc2.ui.activitys.ChatActivity.ChatTestSupport.tapUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.models.ChatRecordBean;
import com.torletor.tc2.views.OpenVipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Text and emoji go to Lily and are counted; the chat record goes to the billing socket;
 *  past the day's free messages the text stays on this side, with the tip and the VIP dialog. */
@RunWith(RobolectricTestRunner.class)
public class ChatSendTest {
    /**
     * Built anew in setUp for every test, so each test gets its own server and accounts.
     */
    private ChatTestSupport s;
    /**
     * Starts empty for each test, because JUnit makes a new instance per test method; its size
     * tells how many sends reached the billing path.
     */
    private final List<ChatRecordBean> records = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        s = new ChatTestSupport();
        // Registration must come before any send, or the first ChatRecordBean is posted with no
        // subscriber and records stays empty.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering before the server stops keeps a finished test's instance from collecting
        // events posted during later tests.
        EventBus.getDefault().unregister(this);
        s.stop();
    }

    /** What the app hands to the billing socket. */
    @Subscriber
    public void onEvent(ChatRecordBean record) {
        records.add(record);
    }

    private int chatCount() throws Exception {
        // Reads data.chatCount from QUERY_CHAT_COUNT on page 1; a reply without data throws, which
        // the caller's lambda treats as "not yet".
        return call(s.server, s.tomToken, ApiUrls.QUERY_CHAT_COUNT, Map.of("page", "1")).getJSONObject("data").getIntValue("chatCount");
    }

    /** Types the text and sends it; done once the field is empty (sent) or the limit's VIP dialog shows. */
    private static void send(ChatActivity chat, String text) throws InterruptedException {
        chat.inputEditText.setText(text);
        // Either condition ends the loop, so send returns for a sent text and for a held-back one
        // alike; the caller asserts which one happened.
        tapUntil(chat.findViewById(R.id.ll_button_send), () -> chat.inputEditText.getText().length() == 0
                || ShadowDialog.getLatestDialog() instanceof OpenVipDialog);
    }

    @Test
    public void sendTextAndEmoji() throws Exception {
        ChatActivity chat = s.openChat().get();
        send(chat, "你好 Lily 😀");
        // Waiting on the record first means the send has gone through before Lily's inbox is read.
        assertTrue(runUntil(() -> records.size() == 1));
        JSONObject sent = s.lastToLily("RC:TxtMsg");
        assertEquals("你好 Lily 😀", sent.getString("content"));
        assertEquals("chat", records.get(0).getMethod());
        assertEquals(s.lilyId, records.get(0).getTargetId());
        assertEquals("你好 Lily 😀", records.get(0).getData().getContent());
        // The count is updated asynchronously, so it is polled; any exception from the call counts
        // as false and polling goes on.
        assertTrue(runUntil(() -> {
            try {
                return chatCount() == 1;
            } catch (Exception e) {
                return false;
            }
        }));
        assertEquals("", chat.inputEditText.getText().toString());
        // The newest adapter row, at getItemCount() - 1, is the text just sent.
        assertTrue(chat.chatAdapter.getMessages().get(chat.chatAdapter.getItemCount() - 1).getContent() instanceof TextMessage);
    }

    @Test
    public void pastTheFreeMessagesTheVipDialogOpens() throws Exception {
        // Set before openChat so the limit holds from the first send: with 1, message "一" passes
        // and "二" goes over.
        s.server.setConfig("chatEveryLimit", "1");
        ChatActivity chat = s.openChat().get();
        send(chat, "一");
        // The first send must be recorded before the second starts; otherwise both could be in
        // flight against the same count.
        assertTrue(runUntil(() -> records.size() == 1));
        send(chat, "二");
        // kept on this side with the no_vip mark, the tip after it, the VIP dialog
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof OpenVipDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        // The last row carries sender id -101, so the held-back text sits one row earlier, at
        // getItemCount() - 2.
        assertTrue(runUntil(() -> chat.chatAdapter.getItemCount() >= 2
                && "-101".equals(chat.chatAdapter.getMessages().get(chat.chatAdapter.getItemCount() - 1).getSenderUserId())));
        TextMessage kept = (TextMessage) chat.chatAdapter.getMessages().get(chat.chatAdapter.getItemCount() - 2).getContent();
        assertEquals("二", kept.getContent());
        assertTrue(kept.getExtra().contains("no_vip"));
        // Lily's newest text is still "一", and records still holds one entry, so "二" never left
        // this side.
        assertEquals("一", s.lastToLily("RC:TxtMsg").getString("content"));
        assertEquals(1, records.size());
    }
}
