// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLOnAudioFrameListener.
package com.pili.pldroid.player;

public interface PLOnAudioFrameListener {
    void onAudioFrameAvailable(byte[] data, int size, int sampleRate, int channels, int datawidth, long ts);
}
