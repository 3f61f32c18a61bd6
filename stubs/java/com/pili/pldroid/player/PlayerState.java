// Stand-in for PLDroidPlayer 2.x (not served by any registry): PlayerState, the states the callers read.
package com.pili.pldroid.player;

public enum PlayerState {
    IDLE, PREPARING, PREPARED, PLAYING, PAUSED, RECONNECTING, COMPLETED, ERROR, DESTROYED
}
