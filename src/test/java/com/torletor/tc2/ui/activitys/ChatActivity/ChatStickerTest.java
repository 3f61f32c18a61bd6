/*
 * Opens the chat with Lily, opens the sticker popup from the func_icon_voice button, and clicks
 * the first sticker on the first ViewPager page. The result is checked in Lily's inbox on the
 * server and in the chat adapter. The second test sets chatEveryLimit to 0 before the chat opens,
 * so no free message is left from the start.
 */
package com.torletor.tc2.ui.activitys.ChatActivity;

import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.tc2.ui.activitys.ChatActivity.ChatTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.torletor.app.R;
import com.torletor.tc2.cusmsg.RXEmojiMessage;
import com.torletor.tc2.views.OpenVipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The sticker window (CUSTOM_EMOJI_LIST) sends the tapped sticker to Lily; with no free
 *  message left, the VIP dialog opens instead. */
@RunWith(RobolectricTestRunner.class)
public class ChatStickerTest {
    private ChatTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new ChatTestSupport();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /** Opens the sticker window and taps the first sticker. */
    private static PopupWindow tapFirstSticker(ChatActivity chat) throws InterruptedException {
        // After the tap, the popup is taken as the newest one Robolectric recorded for the
        // application.
        tap(chat.findViewById(R.id.func_icon_voice));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewPager pages = window.getContentView().findViewById(R.id.viewpager);
        // The pages fill asynchronously, so this waits until the first page's GridView holds 8
        // items; the first item is named "开心".
        assertTrue(runUntil(() -> pages.getChildCount() > 0 && ((GridView) pages.getChildAt(0)).getChildCount() == 8));
        GridView grid = (GridView) pages.getChildAt(0);
        assertEquals("开心", ((android.widget.TextView) grid.getChildAt(0).findViewById(R.id.normalName)).getText().toString());
        // Passing the child view, position 0 and id 0 fires the grid's item listener as a real tap
        // on the first sticker would.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        return window;
    }

    @Test
    public void sendSticker() throws Exception {
        ChatActivity chat = s.openChat().get();
        PopupWindow window = tapFirstSticker(chat);
        // The window closing marks a sent sticker; in the limited case it stays open instead.
        assertTrue(runUntil(() -> !window.isShowing()));
        // The newest rx:emoji in Lily's inbox carries the sticker's file name as its content.
        JSONObject sticker = s.lastToLily("rx:emoji");
        assertEquals("sticker-1.gif", sticker.getString("content"));
        assertTrue(chat.chatAdapter.getMessages().get(chat.chatAdapter.getItemCount() - 1).getContent() instanceof RXEmojiMessage);
    }

    @Test
    public void noFreeMessageLeftOpensVipDialog() throws Exception {
        s.server.setConfig("chatEveryLimit", "0");
        ChatActivity chat = s.openChat().get();
        PopupWindow window = tapFirstSticker(chat);
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof OpenVipDialog));
        // The popup is left open, and the whole inbox text holds no rx:emoji, so nothing was sent.
        assertTrue(window.isShowing());
        assertFalse(s.lilyInbox().toJSONString().contains("rx:emoji"));
    }
}
