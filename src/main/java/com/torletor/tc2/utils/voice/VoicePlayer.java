/*
 * Keeps at most one static MediaPlayer. Each play call stops and releases the current player
 * before starting, so a ringtone and a voice message never sound together. The ringtone loops on
 * the ring stream, while voice messages play once on the music stream with an optional completion
 * listener.
 */
package com.torletor.tc2.utils.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * One player for the call ringtone (looping) and for voice messages.
 */
public class VoicePlayer {
    private static MediaPlayer player;

    /**
     * 来电/呼叫铃声
     */
    public static void play(Context context) {
        start(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE), true, null);
    }

    public static void play(Context context, Uri uri, MediaPlayer.OnCompletionListener listener) {
        start(context, uri, false, listener);
    }

    private static void start(Context context, Uri uri, boolean looping, MediaPlayer.OnCompletionListener listener) {
        stop();
        try {
            player = new MediaPlayer();
            player.setAudioStreamType(looping ? AudioManager.STREAM_RING : AudioManager.STREAM_MUSIC);
            player.setDataSource(context, uri);
            player.setLooping(looping);
            // The completion listener does not release the player; it stays until stop or the next
            // play call.
            if (listener != null) player.setOnCompletionListener(listener);
            // prepare is synchronous, so the calling thread waits until the source is ready.
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    public static boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public static void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            release();
        }
    }

    public static void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
