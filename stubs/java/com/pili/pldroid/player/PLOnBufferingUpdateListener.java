// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLOnBufferingUpdateListener, the real name of e_2. Callers override
// either the real method or the obfuscated one, so each hands on to the other.
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener extends e_2 {
    default void onBufferingUpdate(int percent) {
    }

    @Override
    default void a(int percent) {
        onBufferingUpdate(percent);
    }
}
