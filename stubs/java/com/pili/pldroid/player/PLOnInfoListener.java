// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLOnInfoListener, the real name of i_2. Callers override
// either the real method or the obfuscated one, so each hands on to the other.
package com.pili.pldroid.player;

public interface PLOnInfoListener extends i_2 {
    default void onInfo(int what, int extra) {
    }

    @Override
    default void a(int what, int extra) {
        onInfo(what, extra);
    }
}
