/*
 * Checks the second tab of the main screen against the stub server. setUp makes three women, two
 * in the man's city and one elsewhere, logs the man in, opens the main screen, switches tabs and
 * waits for the list to hold two rows. One test greets the first row twice and expects the second
 * greeting to be turned away with a VIP screen and a toast, while her messages stay at two. The
 * other test opens the chat and the profile from one row and checks that both get the same id.
 * tearDown closes the screen before stopping the server, the order People.close asks for.
 */
package com.torletor.tc2.ui.testmain.fragment;

import static com.torletor.app.AppTestSupport.nextStarted;
import static com.torletor.app.AppTestSupport.run;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.app.AppTestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.R;
import com.torletor.tc2.ui.MainActivity;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity;
import com.torletor.tc2.ui.activitys.SpaceActivity;
import com.torletor.tc2.ui.activitys.VIPChargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.model.Conversation;
import stubs.server.AppServer;

/** The same-city list (tab "tongcheng") shows the women of the man's city and greets them. */
@RunWith(RobolectricTestRunner.class)
public class SameCityTest {
    private AppServer server;
    private String orange;
    /**
     * Found once in setUp, and both tests read its rows by index, so they depend on the order the
     * list shows.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // Only the first and third women share the man's city, which is why the list is expected
        // to reach exactly two rows.
        People.woman(server, "13700000001", "小红", "avatar-red.png", "深圳");
        People.woman(server, "13700000002", "小绿", "avatar-green.png", "上海");
        orange = People.woman(server, "13700000003", "小橙", "photo-orange.png", "深圳");
        People.man(server, "深圳");
        MainActivity main = People.main();
        ((ViewGroup) main.findViewById(R.id.pager_indicator)).getChildAt(1).performClick();
        list = main.findViewById(R.id.id_recyclerview);
        // The wait ends when exactly two rows are laid out, so a row for the woman of the other
        // city would keep it from ending.
        assertTrue(runUntil(() -> list.getChildCount() == 2));
        run(1500); // the app takes one click in 500 ms
    }

    @After
    public void tearDown() throws Exception {
        People.close();
        server.stop();
    }

    private TextView name(int row) {
        return list.getChildAt(row).findViewById(R.id.tc_item_nickname);
    }

    @Test
    public void greetingAWomanOfTheCityTwiceIsTooOften() throws Exception {
        // The later-made 小橙 is expected above 小红, so row 0 is the woman whose token is kept in
        // orange.
        assertEquals("小橙", name(0).getText().toString());
        assertEquals("小红", name(1).getText().toString());
        list.getChildAt(0).findViewById(R.id.tc_item_call_back_layout).performClick();
        // the greeting text goes out twice: from the greeting call and from the list
        assertTrue(runUntil(() -> People.messages(server, orange).size() == 2));
        assertTrue(People.messages(server, orange).getJSONObject(0).getString("content").contains("很高兴认识你"));

        // Waits out the click gap so the second tap is taken by the app and not dropped.
        run(1500);
        list.getChildAt(0).findViewById(R.id.tc_item_call_back_layout).performClick();
        Intent vip = nextStarted();
        assertEquals(VIPChargeActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("招呼打的太频繁啦", ShadowToast.getTextOfLatestToast());
        // Still two, so the refused greeting sent her nothing more.
        assertEquals(2, People.messages(server, orange).size());
    }

    @Test
    public void aRowOpensTheChatAndTheProfile() throws Exception {
        assertEquals("小红", name(1).getText().toString());
        list.getChildAt(1).findViewById(R.id.tc_item_chat_layout).performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen gets its conversation as a parcelable inside the bundle under "extra",
        // so the test reads it the same way.
        Conversation conversation = chat.getBundleExtra("extra").getParcelable("conversation");
        assertEquals("100001", conversation.getTargetId());

        run(1500);
        list.getChildAt(1).performClick();
        Intent profile = nextStarted();
        assertEquals(SpaceActivity.class.getName(), profile.getComponent().getClassName());
        // The profile gets the same id, as a plain string extra.
        assertEquals("100001", profile.getStringExtra("extra"));
    }
}
