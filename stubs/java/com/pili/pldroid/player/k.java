// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLOnSeekCompleteListener under its obfuscated name.
package com.pili.pldroid.player;

public interface k {
    void a();
}
