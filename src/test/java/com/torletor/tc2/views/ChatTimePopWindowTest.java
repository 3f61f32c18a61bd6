/*
 * Drives a voice call through the chat-time popup under Robolectric. ChatTestSupport supplies the
 * stub server, the accounts and the chat, with the picker switched on by its settings map. The
 * test pays in, opens the chat and taps the voice icon, then reads the newest popup window. It
 * waits for the minute list and the balance to load before reading any prices. After picking
 * options and sending, it checks that the started VoiceChatActivity carries the channel sent to
 * Lily.
 */
package com.torletor.tc2.views;

import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.tc2.ui.activitys.ChatActivity.ChatTestSupport.nextScreen;
import static com.torletor.tc2.ui.activitys.ChatActivity.ChatTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatActivity;
import com.torletor.tc2.ui.activitys.ChatActivity.ChatTestSupport;
import com.torletor.tc2.ui.activitys.VoiceChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** With the chat-time picker on (chatTimeList 1), a VIP's voice call first offers the
 *  minutes (CHAT_TIME_OPTIONS) with their price and his balance (USER_BALANCE), then calls. */
@RunWith(RobolectricTestRunner.class)
public class ChatTimePopWindowTest {
    private ChatTestSupport s;

    @Before
    public void setUp() throws Exception {
        // A fresh support object per test, with chatTimeList set to 1; it is stopped again in
        // tearDown.
        s = new ChatTestSupport(Map.of("chatTimeList", 1));
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /**
     * Reads the text of a view inside the popup's own content view; a view with that id that is
     * not a TextView fails with ClassCastException.
     */
    private static String text(PopupWindow window, int id) {
        return ((TextView) window.getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void buyChatTimeThenCall() throws Exception {
        s.pay(1000, 30);
        App.setResourceState(1);
        ChatActivity chat = s.openChat().get();
        tap(chat.findViewById(R.id.icon_voice_rl));
        // The popup is not part of the activity's view tree, so it is taken from Robolectric's
        // record of the latest PopupWindow shown.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView minutes = window.getContentView().findViewById(R.id.popup_chat_time_recycler_view);
        // The minute rows and the balance arrive asynchronously, so this polls until six rows are
        // laid out and the balance reads 1000; the assertion fails if runUntil gives up first.
        assertTrue(runUntil(() -> minutes.getChildCount() == 6 && "1000".equals(text(window, R.id.popup_chat_time_balance_view))));
        // The option selected on opening shows 30, one minute's worth at the 30-a-minute rate
        // traced below.
        assertEquals("30", text(window, R.id.popup_chat_time_price_view));
        // the fourth option, twenty minutes, shows its own price too
        tap(minutes.getChildAt(3).findViewById(R.id.container));
        // Twenty minutes at 30 a minute: 20 × 30 = 600.
        assertEquals("600", text(window, R.id.popup_chat_time_price_view));
        // five minutes at Lily's 30 a minute
        tap(minutes.getChildAt(1).findViewById(R.id.container));
        // Five minutes: 5 × 30 = 150.
        assertEquals("150", text(window, R.id.popup_chat_time_price_view));
        tap(window.getContentView().findViewById(R.id.popup_chat_time_send));
        Intent call = nextScreen();
        // Sending must start the voice-call screen, taken from the queue of started intents.
        assertEquals(VoiceChatActivity.class.getName(), call.getComponent().getClassName());
        // The call screen's channelId has to equal the voiceId_bak of the last rx:voice_none
        // message Lily received, tying the call screen to the invitation she got.
        assertEquals(call.getBundleExtra("extra").getString("channelId"), s.lastToLily("rx:voice_none").getString("voiceId_bak"));
    }
}
