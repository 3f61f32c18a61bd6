// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLOnBufferingUpdateListener.
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener {
    void onBufferingUpdate(int percent);
}
