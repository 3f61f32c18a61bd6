// Stand-in for PLDroidPlayer 2.x (not served by any registry): PLVideoTextureView, built on the project's
// own copy of the library's BaseVideoView.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PLVideoTextureView extends BaseVideoView {
    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected RenderView getRenderView() {
        return new StandInRenderView(getContext());
    }

    /**
     * A setter of the player's path under a letter whose real name cannot be told: the app calls it right
     * before setVideoPath with the same path. The stand-in hands it on to setVideoPath.
     */
    public void j(String path) {
        setVideoPath(path);
    }
}
