// Stand-in for Agora RTC 3.x (not served by any registry): VideoCanvas, the view a user's video is
// drawn in, how it fills the view, and whose video it is (uid 0: the local side).
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;

    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
