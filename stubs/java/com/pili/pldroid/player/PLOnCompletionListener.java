// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLOnCompletionListener, the real name of f_2. Callers override
// either the real method or the obfuscated one, so each hands on to the other.
package com.pili.pldroid.player;

public interface PLOnCompletionListener extends f_2 {
    default void onCompletion() {
    }

    @Override
    default void a() {
        onCompletion();
    }
}
