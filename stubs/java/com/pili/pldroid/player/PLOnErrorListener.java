// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLOnErrorListener, the real name of g_2.
package com.pili.pldroid.player;

public interface PLOnErrorListener extends g_2 {
}
