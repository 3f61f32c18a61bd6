/*
 * Starts at the VIP purchase screen, taps its title's right image, and checks that the screen it
 * starts is the chat with a SYSTEM conversation for user "10000". That intent is then opened with
 * ChatTestSupport.open, which returns once the messages are listed. The test checks the single
 * notice row and which input bar is shown, lets the app run to show the chat stays open, and adds
 * a local row with sender "-102" to see how it is drawn.
 */
package com.torletor.tc2.ui.activitys.ChatActivity;

import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.tc2.ui.activitys.ChatActivity.ChatTestSupport.nextScreen;
import static com.torletor.tc2.ui.activitys.ChatActivity.ChatTestSupport.open;
import static com.torletor.tc2.ui.activitys.ChatActivity.ChatTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torletor.app.R;
import com.torletor.tc2.models.WebUrlModel;
import com.torletor.tc2.ui.activitys.VIPCodaPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** The VIP screen's title icon opens the system notices (user "10000", USER_INFO_URL): the
 *  notices as rows, no input; a local system row shows the service notice. */
@RunWith(RobolectricTestRunner.class)
public class SystemNoticeTest {
    /**
     * Created per test; the logged-in, connected Tom it sets up is what the VIP screen and the
     * chat run as.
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

    @Test
    public void systemNoticesFromVipScreen() throws Exception {
        // the VIP purchase screen, as its plan list opens it
        Intent vipIntent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VIPCodaPayActivity.class)
                .putExtra("sourceextra", "4").putExtra("extra", true);
        // setup() takes the activity through create, start and resume, so the title view exists
        // before it is tapped.
        VIPCodaPayActivity vip = Robolectric.buildActivity(VIPCodaPayActivity.class, vipIntent).setup().get();
        tap(((com.torletor.tc2.views.CommonWhiteTitle) vip.findViewById(R.id.vip_codapay_title)).getRightImg());
        Intent intent = nextScreen();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        // Same shape as ChatTestSupport.chatIntent: the conversation sits under "conversation"
        // inside the bundle extra "extra".
        Conversation conversation = intent.getBundleExtra("extra").getParcelable("conversation");
        assertEquals(Conversation.ConversationType.SYSTEM, conversation.getConversationType());
        assertEquals("10000", conversation.getTargetId());
        assertEquals("system-notice.png", conversation.getPortraitUrl());

        ChatActivity chat = open(intent).get();
        // the notice of the first connection
        assertTrue(runUntil(() -> chat.chatAdapter.getItemCount() == 1));
        Message notice = chat.chatAdapter.getMessages().get(0);
        assertEquals("10000", notice.getSenderUserId());
        assertTrue(((TextMessage) notice.getContent()).getContent().contains("请文明交友"));
        // In this chat the normal input bar is gone and only the system bar is visible.
        assertEquals(View.GONE, chat.findViewById(R.id.input_bar_out).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.system_input_bar).getVisibility());
        // asked whether the system account is banned (SPACE_INFO), the chat stays open
        com.torletor.app.AppTestSupport.run(1500);
        assertTrue(org.robolectric.shadows.ShadowToast.shownToastCount() == 0 && !chat.isFinishing());

        // a local system row (sender "-102") shows the service notice
        Message local = new Message();
        // Only the sender id is set; that id alone decides how the row is drawn.
        local.setSenderUserId("-102");
        chat.chatAdapter.addOrUpdateMessage(local);
        // The new row lands at position 1, after the notice, and is waited for until it is laid
        // out.
        assertTrue(runUntil(() -> chat.messageList.getLayoutManager().findViewByPosition(1) != null));
        TextView row = chat.messageList.getLayoutManager().findViewByPosition(1).findViewById(R.id.text_system_notice);
        // The row's text equals the static WebUrlModel.serviceMessage rather than any content of
        // the message.
        assertEquals(WebUrlModel.serviceMessage, row.getText().toString());
    }
}
