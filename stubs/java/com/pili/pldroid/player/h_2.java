// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLOnImageCapturedListener under its obfuscated name.
package com.pili.pldroid.player;

public interface h_2 {
    void a(byte[] data);
}
