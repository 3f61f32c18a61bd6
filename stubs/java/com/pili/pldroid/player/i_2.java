// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLOnInfoListener under its obfuscated name.
package com.pili.pldroid.player;

public interface i_2 {
    void a(int what, int extra);
}
