/*
 * Each test builds a ChatTestSupport, opens a chat with Lily and stops the support object
 * afterwards. The tests check that the translation checkbox stays on in a new chat screen. They
 * check that a paid user's voice call opens VoiceChatActivity with the call extras and sends Lily
 * an invitation carrying the same channel id. They check that a WeChat number is first entered in
 * a dialog and saved to the profile, and on the next tap sent as text. A user who has not paid
 * gets OpenVipDialog instead of a call.
 */
package com.torletor.tc2.ui.activitys.ChatActivity;

import static com.torletor.app.AppTestSupport.call;
import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.tc2.ui.activitys.ChatActivity.ChatTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.ui.activitys.VoiceChatActivity;
import com.torletor.tc2.views.OpenVipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Translation stays on; from the chat bar a VIP with coins calls Lily (the call
 *  invitation, then the call screen), and sends his WeChat number, entering and saving it first. */
@RunWith(RobolectricTestRunner.class)
public class ChatBarTest {
    /**
     * Owns the server, tokens and helpers for one test; it is rebuilt before each test.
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
    public void translationStaysOn() throws Exception {
        ChatActivity chat = s.openChat().get();
        // Checking the box stores "1" as the app's translation setting.
        tap(chat.findViewById(R.id.title_cb));
        assertEquals("1", App.getTranslation());
        chat.finish();
        // A new chat screen must read the stored setting back into its checkbox.
        ChatActivity again = s.openChat().get();
        assertTrue(((CheckBox) again.findViewById(R.id.title_cb)).isChecked());
    }

    @Test
    public void voiceCallFromChatBar() throws Exception {
        // The two values passed to pay come back as income and unit in the call extras.
        s.pay(1000, 30);
        App.setResourceState(1);
        ChatActivity chat = s.openChat().get();
        tap(chat.findViewById(R.id.icon_voice_rl));
        Intent call = ChatTestSupport.nextScreen();
        assertEquals(VoiceChatActivity.class.getName(), call.getComponent().getClassName());
        Bundle extra = call.getBundleExtra("extra");
        assertEquals(1, extra.getInt("isSend"));
        assertEquals(1000, extra.getInt("income"));
        assertEquals(30, extra.getInt("unit"));
        // The call screen's channel id must match voiceId_bak in the last rx:voice_none message
        // sent to Lily.
        assertEquals(extra.getString("channelId"), s.lastToLily("rx:voice_none").getString("voiceId_bak"));
    }

    @Test
    public void weChatNumberEnteredThenSent() throws Exception {
        s.pay(0, 30);
        ChatActivity chat = s.openChat().get();
        tap(chat.findViewById(R.id.more_icon_two));
        // none stored yet: entered and saved
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        // The input dialog's field is found by searching its decor view, since no view id is used
        // here.
        editText(input.getWindow().getDecorView()).setText("tom_wx");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls the profile until whatsApp holds the number; call errors count as "not yet".
        assertTrue(runUntil(() -> {
            try {
                return "tom_wx".equals(call(s.server, s.tomToken, ApiUrls.PERSONAL_INFO, Map.of()).getJSONObject("data").getString("whatsApp"));
            } catch (Exception e) {
                return false;
            }
        }));
        // stored: sent to Lily as a text
        tap(chat.findViewById(R.id.more_icon_two));
        assertTrue(runUntil(() -> {
            try {
                return s.lastToLily("RC:TxtMsg") != null;
            } catch (Exception e) {
                return false;
            }
        }));
        assertEquals("请加我微信，微信号：tom_wx", s.lastToLily("RC:TxtMsg").getString("content"));
    }

    /**
     * Depth-first search that returns the first EditText in the tree, or null when there is none.
     */
    private static EditText editText(android.view.View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = editText(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    @Test
    public void callWithoutVipOpensVipDialog() throws Exception {
        ChatActivity chat = s.openChat().get();
        tap(chat.findViewById(R.id.icon_voice_rl));
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof OpenVipDialog));
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
