// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLOnSeekCompleteListener.
package com.pili.pldroid.player;

public interface PLOnSeekCompleteListener {
    void onSeekComplete();
}
