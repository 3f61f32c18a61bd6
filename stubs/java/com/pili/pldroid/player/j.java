// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLOnPreparedListener under its obfuscated name.
package com.pili.pldroid.player;

public interface j {
    void a(int preparedTime);
}
