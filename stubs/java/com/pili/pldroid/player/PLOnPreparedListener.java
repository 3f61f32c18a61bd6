// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLOnPreparedListener, the real name of j. Callers override
// either the real method or the obfuscated one, so each hands on to the other.
package com.pili.pldroid.player;

public interface PLOnPreparedListener extends j {
    default void onPrepared(int preparedTime) {
    }

    @Override
    default void a(int preparedTime) {
        onPrepared(preparedTime);
    }
}
