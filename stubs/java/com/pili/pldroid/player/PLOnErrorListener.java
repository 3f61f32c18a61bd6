// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLOnErrorListener.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
