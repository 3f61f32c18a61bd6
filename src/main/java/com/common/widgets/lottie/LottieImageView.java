/*
 * Shows Lottie animations, but any exception thrown while drawing is caught and its stack trace
 * printed instead of propagating. Each constructor creates a PreferenceStore named
 * "LottieImageView" and keeps no reference to it.
 */
package com.common.widgets.lottie;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.common.utils.PreferenceStore;

public class LottieImageView extends LottieAnimationView {

    public LottieImageView(Context context) {
        super(context);
        new PreferenceStore("LottieImageView");
    }
    public LottieImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PreferenceStore("LottieImageView");
    }

    public LottieImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new PreferenceStore("LottieImageView");
    }

    @Override
    public void draw(Canvas canvas) {
        // A failed frame is logged and skipped, so the view stays in the hierarchy instead of
        // throwing out of the draw pass.
        try {
            super.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAnimation(final String animName) {
        super.setAnimation(animName);
    }

}
