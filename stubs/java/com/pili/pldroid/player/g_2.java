// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLOnErrorListener under its obfuscated name.
package com.pili.pldroid.player;

public interface g_2 {
    boolean onError(int errorCode);
}
