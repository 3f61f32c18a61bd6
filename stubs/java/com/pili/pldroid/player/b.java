// Stand-in for PLDroidPlayer 2.x (not served by any registry): IMediaController (obfuscated b) and its
// MediaPlayerControl (b.a), with the members BaseVideoView uses.
package com.pili.pldroid.player;

import android.view.View;

public interface b {
    void setMediaPlayer(a player);

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    boolean isShowing();

    void show();

    /** hide */
    void a();

    interface a {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();
    }
}
