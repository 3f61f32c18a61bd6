// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLOnVideoFrameListener under its obfuscated name.
package com.pili.pldroid.player;

public interface l {
    void a(byte[] data, int size, int width, int height, int format, long ts);
}
