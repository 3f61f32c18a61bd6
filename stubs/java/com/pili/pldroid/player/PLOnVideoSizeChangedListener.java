// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLOnVideoSizeChangedListener, the real name of m. Callers override
// either the real method or the obfuscated one, so each hands on to the other.
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener extends m {
    default void onVideoSizeChanged(int width, int height) {
    }

    @Override
    default void a(int width, int height) {
        onVideoSizeChanged(width, height);
    }
}
