/*
 * Builds the incoming-message pop-up as the system would: a RongCloud private text message from
 * Lily to Tom travels in the "bean" extra. The test waits for Lily's name from the stub server and
 * checks the message text. A tap on action_layout must start ChatActivity with a conversation that
 * targets Lily and has Tom as sender, and it must finish the pop-up. A second pop-up left alone
 * must finish once 5.5 s of looper time pass. A separate test only checks that
 * CustomConversationActivity survives setup with a partner id.
 */
package com.torletor.tc2.ui.activitys;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.loginApp;
import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.torletor.app.R;
import com.torletor.tc2.models.LoginUser;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import stubs.server.AppServer;

/** The incoming-message pop-up, started as the system would, shows the sender
 *  (GET_USERS_INFO) and the message, opens the chat with her, and closes itself after 5 s; the bare
 *  conversation screen opens for a partner. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageFragmentActivityTest {
    private AppServer server;
    private LoginUser tom;
    private String lilyId;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // Tom is kept as a LoginUser so his uid can be the message target and be compared with the
        // conversation's sender.
        tom = loginApp(server, account(server, "13900000021", "1", "Tom"));
        lilyId = server.uidOf(account(server, "13900000022", "0", "Lily"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a new intent for each pop-up: the target is Tom, the sender is Lily and the text is
     * the one asserted below.
     */
    private Intent popUp() {
        Message message = Message.obtain(tom.getuId(), Conversation.ConversationType.PRIVATE, TextMessage.obtain("晚上好"));
        message.setSenderUserId(lilyId);
        return new Intent(RuntimeEnvironment.getApplication(), PushMessageFragmentActivity.class).putExtra("bean", message);
    }

    @Test
    public void popUpOpensChatAndCloses() throws Exception {
        PushMessageFragmentActivity pop = Robolectric.buildActivity(PushMessageFragmentActivity.class, popUp()).setup().get();
        TextView name = pop.findViewById(R.id.rongcloud_title_tv);
        // The name comes from a server lookup for the sender id, so the title is polled rather
        // than read at once.
        assertTrue(runUntil(() -> "Lily".equals(name.getText().toString())));
        assertEquals("晚上好", ((TextView) pop.findViewById(R.id.rongcloud_content_tv)).getText().toString());
        Thread.sleep(600);
        pop.findViewById(R.id.action_layout).performClick();
        Intent chat = null;
        // Reads at most five started intents, skipping nulls and intents without a component, and
        // stops at the first one that names an activity.
        for (int i = 0; i < 5 && (chat == null || chat.getComponent() == null); i++) {
            chat = nextStarted();
        }
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The conversation is a Parcelable inside a Bundle stored under "extra", keyed
        // "conversation".
        Conversation conversation = chat.getBundleExtra("extra").getParcelable("conversation");
        assertEquals(lilyId, conversation.getTargetId());
        assertEquals(tom.getuId(), conversation.getSenderUserId());
        assertTrue(pop.isFinishing());

        // A second pop-up that nobody taps, used to check the timed close.
        PushMessageFragmentActivity left = Robolectric.buildActivity(PushMessageFragmentActivity.class, popUp()).setup().get();
        assertFalse(left.isFinishing());
        // Advances 5500 ms, past the 5 s close with 500 ms to spare.
        run(5500);
        assertTrue(left.isFinishing());
    }

    @Test
    public void bareConversationScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomConversationActivity.class).putExtra("extra", lilyId);
        CustomConversationActivity screen = Robolectric.buildActivity(CustomConversationActivity.class, intent).setup().get();
        // Only checks that setup with a partner uid in "extra" leaves the screen running.
        assertFalse(screen.isFinishing());
    }
}
