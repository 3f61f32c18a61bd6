// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLOnImageCapturedListener.
package com.pili.pldroid.player;

public interface PLOnImageCapturedListener {
    void onImageCaptured(byte[] data);
}
