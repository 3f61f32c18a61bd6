// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLOnBufferingUpdateListener under its obfuscated name.
package com.pili.pldroid.player;

public interface e_2 {
    void a(int percent);
}
