/*
 * Image that slowly pans left and right while attached to a window. Attaching scales it to 1.2 and
 * starts a looping animator that drives translationX. Detaching, or calling stopMoving, cancels
 * and drops the animator.
 */
package com.torletor.tc2.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 背景图：显示时放大并左右缓慢平移，stopMoving 停止
 */
public class MovingImageView extends AppCompatImageView {
    /**
     * Null when the image is not moving. Each attach creates a new one.
     */
    private ValueAnimator animator;

    public MovingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Scaling by 1.2 about the center adds 10% of the width on each side.
        setScaleX(1.2f);
        setScaleY(1.2f);
        // Values from -1 to 1 times 0.09 of the width. At a width of 1000 that is up to 90 px of
        // shift against 100 px of extra image per side.
        animator = ValueAnimator.ofFloat(-1f, 1f);
        animator.setDuration(10000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE with INFINITE makes the image pan back and forth, taking 10 s per sweep.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 平移不超过放大多出的宽度，边缘不露底
                setTranslationX((Float) animation.getAnimatedValue() * getWidth() * 0.09f);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the animator on detach so it stops updating the view.
        stopMoving();
        super.onDetachedFromWindow();
    }

    public void stopMoving() {
        // Safe to call more than once. The second call finds null and does nothing.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
