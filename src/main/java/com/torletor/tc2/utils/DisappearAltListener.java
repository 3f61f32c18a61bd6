/*
 * Ends the background-free coin popup: when the image's closing animation finishes, it posts a
 * DisappearAltTask, which takes the popup out of its container.
 */
package com.torletor.tc2.utils;

import android.util.Log;
import android.view.animation.Animation;

import com.torletor.app.App;

class DisappearAltListener implements Animation.AnimationListener {
    final RotateAltListener rotateListener;

    DisappearAltListener(RotateAltListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    public void onAnimationStart(Animation animation) {
        Log.d("AnimUtils", "dispearNoRotate onAnimationStart: ");
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        Log.d("AnimUtils", "dispearNoRotate onAnimationEnd: ");
        try {
            // Posting defers the removal out of this end callback, which the framework runs while
            // drawing the animated view.
            App.mainHandler.post(new DisappearAltTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
