// Stand-in for SVGAPlayer-Android (not served by any registry): SVGAImageView. Rendering is a plain
// stand-in: an animation of the SVGADrawable set on the view "plays" for its frames (loops times, 0 =
// forever), reporting onRepeat after each loop and onFinished after the last one, so callers can chain.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int loops;
    private int loopsPlayed;
    private long loopDurationMs;
    private boolean animating;
    private SVGACallback callback;

    private final Runnable loopEnd = new Runnable() {
        @Override
        public void run() {
            loopsPlayed++;
            if (loops > 0 && loopsPlayed >= loops) {
                animating = false;
                if (callback != null) {
                    callback.onFinished();
                }
            } else {
                handler.postDelayed(this, loopDurationMs);
                if (callback != null) {
                    callback.onRepeat();
                }
            }
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /** Nothing is drawn, so there is nothing to clear. */
    public void setClearsAfterStop(boolean clearsAfterStop) {
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) {
            return;
        }
        handler.removeCallbacks(loopEnd);
        loopDurationMs = ((SVGADrawable) drawable).videoItem.loopDurationMs();
        loopsPlayed = 0;
        animating = true;
        handler.postDelayed(loopEnd, loopDurationMs);
    }

    public void stopAnimation(boolean clear) {
        handler.removeCallbacks(loopEnd);
        animating = false;
    }
}
