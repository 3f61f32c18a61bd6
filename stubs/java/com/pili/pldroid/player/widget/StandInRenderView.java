// Stand-in for PLDroidPlayer 2.x (not served by any registry): the render view behind PLVideoView and
// PLVideoTextureView. Nothing is decoded, so it draws nothing; it hands BaseVideoView a surface while it
// is attached to a window, which is what lets the player open.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;

class StandInRenderView extends View implements BaseVideoView.RenderView {
    private RenderCallback callback;
    private SurfaceTexture texture;
    private Surface surface;

    StandInRenderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setRenderCallback(RenderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setVideoSize(int width, int height) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        texture = new SurfaceTexture(0);
        surface = new Surface(texture);
        if (callback != null) {
            callback.onSurfaceCreated(surface, getWidth(), getHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (surface != null && callback != null) {
            callback.onSurfaceChanged(surface, w, h);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (surface != null) {
            if (callback != null) {
                callback.onSurfaceDestroyed(surface);
            }
            surface.release();
            texture.release();
            surface = null;
            texture = null;
        }
        super.onDetachedFromWindow();
    }
}
