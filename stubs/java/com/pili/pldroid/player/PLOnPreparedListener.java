// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLOnPreparedListener.
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
