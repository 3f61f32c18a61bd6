package com.torletor.tc2.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;

import com.common.globals.Globals;

/**
 * Draws a 24dp white icon that morphs from three parallel bars at progress 0 into an arrow at
 * progress 1, while rotating half a turn. animateTo sets the target and seeds the timing. draw
 * then advances progress by wall-clock time over a 300 ms decelerating curve, invalidating itself
 * until progress reaches the target.
 */
class ExpandArrowDrawable extends Drawable {
    private long startTime;
    private float targetProgress;
    private float progress;
    /**
     * Milliseconds into the 300 ms animation; animateTo seeds it so an animation that starts
     * mid-way skips ahead.
     */
    private int elapsed;

    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    private final Paint paint = new Paint(1);

    /**
     * Set only when an animation starts exactly at 0 or 1, and picks the rotation sign. Going 0 to
     * 1 turns 0 to 180 degrees; coming back turns -180 to 0, so both trips spin the same way.
     */
    private boolean expanded = false;

    private final DecelerateInterpolator interpolator = new DecelerateInterpolator();

    public ExpandArrowDrawable() {
        // -1 as an ARGB int is opaque white.
        this.paint.setColor(-1);
        this.paint.setStrokeWidth(Globals.services.viewUtils.dpToPx(2.0F));
    }

    public void animateTo(float target, boolean animate) {
        this.startTime = 0L;

        // Only the exact endpoints update expanded; starting from a mid value keeps the previous
        // rotation sign.
        if (this.progress == 1.0F) {
            this.expanded = true;
        } else if (this.progress == 0.0F) {
            this.expanded = false;
        }

        this.startTime = 0L;
        if (animate) {
            // For example, progress 0.4 heading to 1 seeds elapsed at 120 ms, while 0.4 heading to
            // 0 seeds it at 180 ms.
            if (this.progress < target) this.elapsed = (int)(this.progress * 300.0F);
            else
                this.elapsed = (int)((1.0F - this.progress) * 300.0F);
            this.startTime = System.currentTimeMillis();
            this.targetProgress = target;
        } else {
            // Without animation the value jumps, and draw skips its timing branch because progress
            // already equals the target.
            this.progress = target;
            this.targetProgress = target;
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.progress != this.targetProgress) {
            // A startTime of 0 means no timed animation, so progress stays put; the clock is still
            // stamped below, so the next frame measures from now.
            if (this.startTime != 0L) {
                long newTime = System.currentTimeMillis();
                long dt = newTime - this.startTime;
                // Adds the real gap since the last frame, so the duration follows wall time, not
                // frame count.
                this.elapsed += dt;
                // Past 300 ms progress snaps to the target. Otherwise rising progress scales the
                // target by the interpolated fraction, and falling progress is 1 minus it, so a
                // fall always heads toward 0.
                if (this.elapsed >= 300) {
                    this.progress = this.targetProgress;
                } else if (this.progress < this.targetProgress)
                    this.progress = this.targetProgress * this.interpolator.getInterpolation(this.elapsed / 300.0F);
                else {
                    this.progress = 1.0F - this.interpolator.getInterpolation(this.elapsed / 300.0F);
                }
            }
            this.startTime = System.currentTimeMillis();
            // Requests another frame; this repeats until progress equals targetProgress.
            invalidateSelf();
        }
        canvas.save();
        canvas.translate(getIntrinsicWidth() / 2, getIntrinsicHeight() / 2);
        // For example, progress 0.5 while not expanded rotates the canvas 90 degrees.
        canvas.rotate(this.progress * (this.expanded ? -180 : 180));
        canvas.drawLine(-Globals.services.viewUtils.dpToPx(9.0F), 0.0F, Globals.services.viewUtils.dpToPx(9.0F) - Globals.services.viewUtils.dpToPx(3.0F) * this.progress, 0.0F, this.paint);
        // At progress 0, h1 = h2 = 5dp, x1 = 9dp and x2 = -9dp, giving two bars parallel to the
        // middle one. At progress 1, h1 = -0.5dp, x1 = 6.5dp, h2 = 7dp and x2 = -1.5dp, so the
        // outer lines converge and cross just past the middle line's shortened end at 6dp.
        float h1 = Globals.services.viewUtils.dpToPx(5.0F) * (1.0F - Math.abs(this.progress)) - Globals.services.viewUtils.dpToPx(0.5F) * Math.abs(this.progress);
        float x1 = Globals.services.viewUtils.dpToPx(9.0F) - Globals.services.viewUtils.dpToPx(2.5F) * Math.abs(this.progress);
        float h2 = Globals.services.viewUtils.dpToPx(5.0F) + Globals.services.viewUtils.dpToPx(2.0F) * Math.abs(this.progress);
        float x2 = -Globals.services.viewUtils.dpToPx(9.0F) + Globals.services.viewUtils.dpToPx(7.5F) * Math.abs(this.progress);
        canvas.drawLine(x2, -h2, x1, -h1, this.paint);
        canvas.drawLine(x2, h2, x1, h1, this.paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        return Globals.services.viewUtils.dpToPx(24.0F);
    }

    @Override
    public int getIntrinsicWidth() {
        return Globals.services.viewUtils.dpToPx(24.0F);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // -2 is PixelFormat.TRANSLUCENT, since most of the icon's area is left undrawn.
        return -2;
    }
}
