/*
 * Each test builds a ChatTestSupport and makes every media source report 3000 ms, so voice
 * playback can end. A paid user sends a picture (after the civility notice and the picker's
 * gallery result) and a hold-to-talk voice message, and both reach Lily. A received voice message
 * plays to its end, and a received picture opens a preview with its media list. Without payment
 * the picture button leads to OpenVipDialog.
 */
package com.torletor.tc2.ui.activitys.ChatActivity;

import static com.torletor.app.AppTestSupport.runUntil;
import static com.torletor.tc2.ui.activitys.ChatActivity.ChatTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.model.PickerActivity;
import com.torletor.app.R;
import com.torletor.tc2.utils.voice.VoicePlayer;
import com.torletor.tc2.views.OpenVipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;

/** A picture (the civility notice, then the picker) and a hold-to-talk voice message go to
 *  Lily; her picture opens and her voice message plays. Without VIP the picture asks for VIP. */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {
    private ChatTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new ChatTestSupport();
        // Every source reports 3000 ms, so a played voice message stops on its own once the clock
        // passes that.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /** The picture button: the civility notice, confirmed. */
    /** The picture button: the civility notice (shown once per installation), confirmed. */
    private static void pictureButton(ChatActivity chat) throws InterruptedException {
        tap(chat.findViewById(R.id.func_icon_picture));
        // Waits for any dialog but does not assert on it, since the notice may not appear.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Clicks ok only when the latest dialog has one, so a VIP dialog without an ok button is
        // left showing.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ok) != null) {
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        }
    }

    @Test
    public void sendPictureAndVoiceAsVip() throws Exception {
        s.pay(0, 30);
        ChatActivity chat = s.openChat().get();
        pictureButton(chat);
        Intent pickerIntent = ChatTestSupport.nextScreen();
        assertEquals(PickerActivity.class.getName(), pickerIntent.getComponent().getClassName());
        // Builds the picker from the intent the chat started, so its own gallery request can be
        // answered.
        Activity picker = Robolectric.buildActivity(PickerActivity.class, pickerIntent).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        File photo = new File(picker.getCacheDir(), "photo.png");
        // The photo is copied into the picker's cache directory and returned as a file Uri.
        Files.copy(new File("drive/photo-orange.png").toPath(), photo.toPath());
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(runUntil(() -> {
            try {
                return s.lastToLily("RC:ImgMsg") != null;
            } catch (Exception e) {
                return false;
            }
        }));

        // voice: switch to the talk button, hold it a second and a half, let go
        tap(chat.findViewById(R.id.send_audio));
        View talk = chat.findViewById(R.id.btn_send);
        assertEquals(View.VISIBLE, talk.getVisibility());
        // Down and up share the same downTime, and the real 1500 ms sleep between them is what
        // makes the recording last more than a second.
        long down = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(1500);
        talk.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(runUntil(() -> {
            try {
                return s.lastToLily("RC:VcMsg") != null;
            } catch (Exception e) {
                return false;
            }
        }));
        JSONObject voice = s.lastToLily("RC:VcMsg");
        // A hold of about 1.5 s must be recorded as at least 1 second.
        assertTrue(voice.getIntValue("duration") >= 1);
        assertNotNull(voice.getString("content"));
    }

    @Test
    public void receivedPictureOpensAndVoicePlays() throws Exception {
        ChatActivity chat = s.openChat().get();
        s.lilySends("RC:VcMsg", "{\"remoteUrl\":\"voice-tone.wav\",\"duration\":3}");
        assertTrue(runUntil(() -> chat.chatAdapter.getItemCount() == 1
                && chat.messageList.getLayoutManager().findViewByPosition(0) != null));
        View voice = chat.messageList.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_voice_layout);
        tap(voice);
        // Playback must start and then end, which the 3000 ms media duration allows.
        assertTrue(runUntil(VoicePlayer::isPlaying));
        assertTrue(runUntil(() -> !VoicePlayer.isPlaying()));

        s.lilySends("RC:ImgMsg", "{\"imageUri\":\"photo-orange.png\",\"extra\":\"photo-orange.png\"}");
        assertTrue(runUntil(() -> chat.chatAdapter.getItemCount() == 2
                && chat.messageList.getLayoutManager().findViewByPosition(1) != null));
        tap(chat.messageList.getLayoutManager().findViewByPosition(1).findViewById(R.id.rc_content_iv));
        Intent preview = ChatTestSupport.nextScreen();
        assertEquals(PickerActivity.class.getName(), preview.getComponent().getClassName());
        // The preview must carry a medias extra; its text is the failure message.
        assertTrue(preview.getSerializableExtra("medias").toString(), preview.getSerializableExtra("medias") != null);
    }

    @Test
    public void pictureWithoutVipOpensVipDialog() throws Exception {
        ChatActivity chat = s.openChat().get();
        // No payment was made here, so the picture button leads to the VIP offer.
        pictureButton(chat);
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof OpenVipDialog));
    }
}
