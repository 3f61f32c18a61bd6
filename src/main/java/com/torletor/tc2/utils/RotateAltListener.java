/*
 * Third step of the background-free popup chain: after vWhite's shake4 ends, it starts the image's
 * closing scale-rotate animation and hides the count text.
 */
package com.torletor.tc2.utils;

import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torletor.app.R;

class RotateAltListener implements Animation.AnimationListener {
    final ShakeAltListener shakeListener;

    RotateAltListener(ShakeAltListener shakeListener) {
        this.shakeListener = shakeListener;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        Log.d("AnimUtils", "rotate onAnimationEnd: ");
        Animation alpha2 = AnimationUtils.loadAnimation(this.shakeListener.showListener.context, R.anim.anim_scale_rotate4);
        this.shakeListener.showListener.ivFreeCoin.startAnimation(alpha2);

        Animation alpha3 = AnimationUtils.loadAnimation(this.shakeListener.showListener.context, R.anim.anim_alpha_hide);
        this.shakeListener.showListener.tvCoinNum.startAnimation(alpha3);
        // Only the image's animation carries the disappear listener, so removal waits on it and
        // not on the text hide; vWhite gets no new animation here.
        alpha2.setAnimationListener(new DisappearAltListener(this));

    }

}
