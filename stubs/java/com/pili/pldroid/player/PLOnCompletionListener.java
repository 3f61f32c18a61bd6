// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLOnCompletionListener.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
