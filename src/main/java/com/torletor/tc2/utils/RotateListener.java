/*
 * Third step of the rotating popup chain: once vWhite's shake2 ends, it hides vWhite and the text
 * and plays anim_scale_rotate on the image.
 */
package com.torletor.tc2.utils;

import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torletor.app.R;

class RotateListener implements Animation.AnimationListener {
    final ShakeListener shakeListener;

    RotateListener(ShakeListener shakeListener) {
        this.shakeListener = shakeListener;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        Log.d("AnimUtils", "rotate onAnimationEnd: ");
        // Every view gets its own loaded Animation, since an Animation instance keeps its own
        // start time and progress.
        Animation alpha = AnimationUtils.loadAnimation(this.shakeListener.showListener.context, R.anim.anim_alpha_hide);
        this.shakeListener.showListener.vWhite.startAnimation(alpha);

        Animation alpha2 = AnimationUtils.loadAnimation(this.shakeListener.showListener.context, R.anim.anim_scale_rotate);
        this.shakeListener.showListener.ivFreeCoin.startAnimation(alpha2);

        Animation alpha3 = AnimationUtils.loadAnimation(this.shakeListener.showListener.context, R.anim.anim_alpha_hide);
        this.shakeListener.showListener.tvCoinNum.startAnimation(alpha3);
        // The disappear listener is attached to the image's animation, so the popup is removed
        // when that animation ends, whatever state the two hides are in.
        alpha2.setAnimationListener(new DisappearListener(this));
    }
}
