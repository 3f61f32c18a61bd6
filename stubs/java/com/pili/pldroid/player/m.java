// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLOnVideoSizeChangedListener under its obfuscated name.
package com.pili.pldroid.player;

public interface m {
    void a(int width, int height);
}
