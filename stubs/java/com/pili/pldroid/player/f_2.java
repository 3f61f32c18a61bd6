// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLOnCompletionListener under its obfuscated name.
package com.pili.pldroid.player;

public interface f_2 {
    void a();
}
