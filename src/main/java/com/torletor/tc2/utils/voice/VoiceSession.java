/*
 * Looks up the AudioManager when built through init. On start it switches audio to communication
 * mode with the speakerphone on, and without an AudioManager start does nothing.
 */
package com.torletor.tc2.utils.voice;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

/**
 * Audio routing of a call screen: communication mode with the speaker on.
 */
public class VoiceSession {
    private final AudioManager audioManager;

    private VoiceSession(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static VoiceSession init(Context context, Handler handler) {
        return new VoiceSession(context);
    }

    public void start() {
        if (audioManager == null) return;
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true);
    }
}
