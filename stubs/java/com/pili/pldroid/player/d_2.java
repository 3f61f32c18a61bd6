// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLOnAudioFrameListener under its obfuscated name.
package com.pili.pldroid.player;

public interface d_2 {
    void a(byte[] data, int size, int sampleRate, int channels, int datawidth, long ts);
}
