/*
 * Draws a 24dp line icon whose rotation, grey level and arm geometry all follow progress from 0 to
 * 1. animateTo sets a target and either jumps to it or starts a 300 ms decelerating animation;
 * draw advances progress from the wall clock and calls invalidateSelf, so frames keep coming until
 * progress reaches the target.
 */
package com.torletor.tc2.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;

import com.common.globals.Globals;

/**
 * 自定义drawable，根据进度绘制带动画的线条图形
 */
class SpinnerDrawable extends Drawable {
    private Paint paint = new Paint();
    /**
     * 进度0-1
     */
    private float progress;
    /**
     * 动画持续的时间
     */
    private int elapsed;
    /**
     * Wall-clock time of the previous animated frame; 0 means the animation clock is not running,
     * so draw does not advance progress.
     */
    private long lastFrameTime;
    /**
     * 反向，
     * progress为1时置为true，为0时置为false
     */
    private boolean reversed;
    /**
     * 状态取反
     */
    private boolean flipped;
    /**
     * 动画的目标
     */
    private float targetProgress;
    /**
     * 插值器，表示动画增长情况
     */
    private DecelerateInterpolator interpolator = new DecelerateInterpolator();

    /**
     * 更换状态
     *
     * @param toProgress    向当前状态转化
     * @param useAnimation  向下一个状态转化是否使用动画
     */
    public void animateTo(float toProgress, boolean useAnimation) {
        lastFrameTime = 0;
        //已转化完毕
        if (progress == 1)
            reversed = true;
        else if (progress == 0)
            reversed = false;
        lastFrameTime = 0;
        // elapsed is seeded so the animation resumes partway: from progress 0.4 toward a higher
        // target it starts at 120 of 300 ms, toward a lower one at 180 ms.
        if (useAnimation) {
            //动画执行环节，检查，此环节是否应该使用动画
            if (progress < toProgress)
                elapsed = (int) (progress * 300);
            else
                elapsed = (int) ((1 - progress) * 300);
            lastFrameTime = System.currentTimeMillis();
            targetProgress = toProgress;
        } else {
            // With both values equal, draw skips its update block and paints the final state at
            // once.
            progress = toProgress;
            targetProgress = toProgress;
        }
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        //更新进度
        if (progress != targetProgress) {
            //如果lastFrameTime＝0，说明动画没有开始，不需要更新动画
            if (lastFrameTime != 0) {
                long now = System.currentTimeMillis();
                //得到动画开始／前一刻到现在的时间间隔
                long dt = now - lastFrameTime;
                //更新动画的持续时间
                elapsed += dt;
                //如果动画执行的时间超过动画的总时间，此刻动画状态赋值为目标值
                if (elapsed >= 300)
                    progress = targetProgress;
                else {
                    //动画执行环节
                    if (progress < targetProgress) {
                        //运行时间逐渐接近1
                        progress = targetProgress * interpolator.getInterpolation(elapsed / (float) 300);
                    } else {
                        // The decreasing branch computes from 1 downward regardless of
                        // targetProgress; with the default DecelerateInterpolator, elapsed 150
                        // gives 1 - 0.75 = 0.25, while increasing to 1 gives 0.75.
                        progress = 1 - interpolator.getInterpolation(elapsed / (float) 300);
                    }
                }
            }
            // If the clock was not running this starts it, so the frame requested by
            // invalidateSelf begins advancing progress.
            lastFrameTime = System.currentTimeMillis();
            invalidateSelf();
        }
        //产生色彩的渐变效果
        int color = (int) (-138 * progress) + 255;
        // Grey level is 255 - 138*progress: white at 0, grey 117 at 1.
        color = Color.rgb(color, color, color);
        paint.setColor(color);
        canvas.save();
        // Moves the origin to the centre so rotation and the coordinates below are about the
        // icon's middle; save and restore keep this transform off the caller's canvas.
        canvas.translate(getIntrinsicWidth() / 2, getIntrinsicHeight() / 2);
        float pcent = progress;
        //如果没有反转，如向下一状态改变时
        if (!flipped) {
            canvas.rotate((reversed ? -225 : 135) * pcent);
        } else {
            canvas.rotate((reversed ? -180 : 180) * pcent + 135);
            // When flipped the arms are drawn at full progress and only the rotation, offset by
            // 135 degrees, moves.
            pcent = 1;
        }
        //画出中间的横线
        canvas.drawLine(-Globals.services.viewUtils.dpToPx(7) - Globals.services.viewUtils.dpToPx(1) * pcent, 0,
                Globals.services.viewUtils.dpToPx(8),
                0, paint);
        //上下两条斜线，随progress的值变化
        float pt0 = -Globals.services.viewUtils.dpToPx(0.5f), pt1 = Globals.services.viewUtils.dpToPx(7) + Globals.services.viewUtils.dpToPx(1) * pcent;
        // At pcent 0 the arms run from (-7, ±0.5)dp to (0.5, ∓7)dp, an arrowhead at the left end;
        // at 1 they become (0, ±0.5) to (0, ∓8), a vertical stroke crossing the horizontal line.
        float pt2 = -Globals.services.viewUtils.dpToPx(7) + Globals.services.viewUtils.dpToPx(7) * pcent, pt3 = Globals.services.viewUtils.dpToPx(0.5f) - Globals.services.viewUtils.dpToPx(0.5f) * pcent;
        canvas.drawLine(pt2, -pt0, pt3, -pt1, paint);
        canvas.drawLine(pt2, pt0, pt3, pt1, paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        return Globals.services.viewUtils.dpToPx(24);
    }

    @Override
    public int getIntrinsicWidth() {
        return Globals.services.viewUtils.dpToPx(24);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }
}
