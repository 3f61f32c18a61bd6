/*
 * Tom creates his own room through CHATROOM_CREATE and enters it, which shows him the music
 * button, then plays and pauses a song from the music sheet dialog. Playback state is read from
 * the static BgMusicDialogView.isPlay flag, which tearDown resets so that a later test does not
 * start out playing.
 */
package com.module.chatroom_zy.chatroom.widgets;

import static com.torletor.app.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.module.chatroom_zy.chatroom.ActivityChatRoom;
import com.module.chatroom_zy.chatroom.RoomTestSupport;
import com.torletor.app.ApiUrls;
import com.torletor.app.AppTestSupport;
import com.torletor.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** In my own room I open the music list, play a song and pause it. */
@RunWith(RobolectricTestRunner.class)
public class BgMusicDialogViewTest {
    private RoomTestSupport rooms;

    @Before
    public void setUp() throws Exception {
        rooms = new RoomTestSupport();
    }

    @After
    public void tearDown() {
        BgMusicDialogView.isPlay = false;
        rooms.stop();
    }

    @Test
    public void theOwnerPlaysAndPausesBackgroundMusic() throws Exception {
        String room = AppTestSupport.call(rooms.server, rooms.myToken, ApiUrls.CHATROOM_CREATE, Map.of())
                .getJSONObject("data").getString("chatroomId");
        ActivityChatRoom screen = rooms.enter(room);
        // The music button becomes visible only after the room has loaded, so the test waits for
        // it before clicking.
        assertTrue(runUntil(() -> screen.btnMusic.getVisibility() == View.VISIBLE));
        RoomTestSupport.clickGap();
        screen.btnMusic.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView songs = sheet.findViewById(R.id.rv_order);
        // Polls until the server's three songs are listed and the first row has a view holder,
        // because findViewHolderForAdapterPosition returns null until that row is laid out.
        assertTrue(runUntil(() -> songs.getAdapter().getItemCount() == 3 && songs.findViewHolderForAdapterPosition(0) != null));
        View first = songs.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("晴天派对", ((TextView) first.findViewById(R.id.tv_music_name)).getText().toString());

        RoomTestSupport.clickGap();
        // Clicking a row starts that song; the play button's label then turns into the pause
        // string.
        first.findViewById(R.id.root_layout_item).performClick();
        TextView play = sheet.findViewById(R.id.tv_play_btn);
        assertTrue(runUntil(() -> BgMusicDialogView.isPlay));
        assertEquals(screen.getString(R.string.pause_musick), play.getText().toString());

        RoomTestSupport.clickGap();
        // The same button now pauses: the flag clears and the label goes back to the play string.
        play.performClick();
        assertTrue(runUntil(() -> !BgMusicDialogView.isPlay));
        assertEquals(screen.getString(R.string.paly_musick), play.getText().toString());
    }
}
