/*
 * Second step of the background-free chain: when the image's fill animation ends, it shakes vWhite
 * with shake4 and hands the end of that shake to RotateAltListener.
 */
package com.torletor.tc2.utils;

import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torletor.app.R;

class ShakeAltListener implements Animation.AnimationListener {
    final ShowFillListener showListener;

    ShakeAltListener(ShowFillListener showListener) {
        this.showListener = showListener;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
        // This fires only if the image's anim_coinpopup_fill repeats, and it only logs.
        Log.d("AnimUtils", "shake onAnimationRepeat: ");
    }

    public void onAnimationEnd(Animation animation) {
        Log.d("AnimUtils", "shake onAnimationEnd: ");
        Animation showAnimation3 = AnimationUtils.loadAnimation(this.showListener.context, R.anim.shake4);
        this.showListener.vWhite.startAnimation(showAnimation3);
        // The listener is attached after start, but the end comes on a later frame, so it still
        // fires.
        showAnimation3.setAnimationListener(new RotateAltListener(this));
    }
}
