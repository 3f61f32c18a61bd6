/*
 * Tests main-screen indicators fed by IM and server pushes: the unread badge, the message bubble
 * that opens a chat, the recommendation bubble that opens a profile, and the online reminder bar.
 * Her actions are played against the server through call with her token, while the app runs as the
 * man logged in by openMain. Setup creates both accounts and keeps her token and both uids.
 */
package com.torletor.tc2.ui;

import static com.torletor.app.AppTestSupport.account;
import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torletor.app.ApiUrls;
import com.torletor.app.R;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity;
import com.torletor.tc2.ui.activitys.SpaceActivity;

import io.rong.imlib.model.Conversation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The unread badge, the message and profile bubbles, the online reminders. */
@RunWith(RobolectricTestRunner.class)
public class MainShellMessagesTest extends MainShellTestBase {
    /**
     * The man's uid: target of her message and recommendation, and buyer of the VIP order.
     */
    private String me;
    private String her;
    /**
     * Her login token, exchanged for an IM token and used to act as her on the server.
     */
    private String herToken;

    @Before
    public void users() {
        herToken = account(server, "13900000301", "0", "小红");
        her = server.uidOf(herToken);
        me = server.uidOf(account(server, "13800000301", "1", "阿明"));
    }

    @Test
    public void aMessageRaisesTheBadgeAndItsBubbleOpensTheChat() throws Exception {
        MainActivity main = openMain("13800000301");
        assertTrue(imConnected());
        // the system account's welcome notice (sent at the first IM connection) is the first unread one
        TextView badge = main.findViewById(R.id.tvMsgCount);
        // Waiting for the badge to show 1 first means the later 2 can only come from her message.
        assertTrue(runUntil(() -> badge.isShown() && "1".equals(badge.getText().toString())));
        // An IM token of hers is fetched because the send route acts as an IM sender rather than
        // as an app user.
        String imToken = call(server, herToken, ApiUrls.GET_IM_TOKEN, Map.of()).getJSONObject("data").getString("token");
        // A text message with JSON-encoded content, addressed to the man's uid.
        call(server, imToken, "/im/send", Map.of("type", "1", "targetId", me, "objectName", "RC:TxtMsg",
                "content", "{\"content\":\"你好\"}"));
        assertTrue(runUntil(() -> "2".equals(badge.getText().toString())));
        View bubble = main.findViewById(R.id.ll_userinfo);
        // Waits for her nickname so the chat the bubble opens carries it as the conversation
        // title.
        assertTrue(runUntil(() -> "小红".equals(((TextView) bubble.findViewById(R.id.tv_nickname)).getText().toString())));
        tap(bubble);
        Intent chat = nextScreen();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The conversation travels as a Parcelable inside the bundle under the extra key.
        Conversation c = chat.getBundleExtra("extra").getParcelable("conversation");
        assertEquals(her, c.getTargetId());
        assertEquals("小红", c.getConversationTitle());
    }

    @Test
    public void aRecommendationBubbleOpensTheProfileAndRemindersNameWhoIsOnline() throws Exception {
        MainActivity main = openMain("13800000301");
        assertTrue(imConnected());
        // She recommends herself to him: to is the receiver and uId the profile shown.
        call(server, herToken, "/server/recommend", Map.of("to", me, "uId", her));
        View bubble = main.findViewById(R.id.ll_att_flow);
        assertTrue(runUntil(bubble::isShown));
        assertEquals("小红", ((TextView) bubble.findViewById(R.id.tv_nickname)).getText().toString());
        // The inner rl_view tap opens her profile; the bubble must still be shown for the next
        // tap.
        tap(main.findViewById(R.id.rl_view));
        Intent space = nextScreen();
        assertEquals(SpaceActivity.class.getName(), space.getComponent().getClassName());
        assertEquals(her, space.getStringExtra("extra"));
        // a tap on the bubble itself opens the same profile and hides the bubble
        tap(bubble);
        assertEquals(her, nextScreen().getStringExtra("extra"));
        assertEquals(View.GONE, bubble.getVisibility());

        View reminder = main.findViewById(R.id.ll_online_top);
        // The reminder may already be shown by now, so it is checked before waiting.
        assertTrue(reminder.isShown() || runUntil(reminder::isShown));
        assertEquals("小红", ((TextView) reminder.findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void aVipSeesTheOwnAvatarBubble() throws Exception {
        // Paying an order for him before openMain makes him VIP from the main screen's first load.
        server.markPaid(server.placeOrder(me, 0, 30));
        MainActivity main = openMain("13800000301");
        TextView name = main.findViewById(R.id.ll_online_top).findViewById(R.id.tv_nickname);
        // Read with no wait, so the online bar already holds his own nickname when openMain
        // returns.
        assertEquals("阿明", name.getText().toString());
    }
}
