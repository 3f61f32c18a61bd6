/*
 * First step of the background-free popup chain started by showCoinPopupNoBackground: when the
 * image's entry animation ends, it plays anim_coinpopup_fill on the image. The fields hold the
 * popup's image, vWhite, text, container and inflated root. Later listeners reach all of them
 * through their showListener link, so the whole chain shares these fields until DisappearAltTask
 * removes rootView.
 */
package com.torletor.tc2.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.app.R;

final class ShowFillListener implements Animation.AnimationListener {
    final ImageView ivFreeCoin;
    final FrameLayout frameRootView;
    final View rootView;
    final Context context;
    final View vWhite;
    final TextView tvCoinNum;

    ShowFillListener(Context context, ImageView imageView, View view, TextView textView, FrameLayout frameLayout, View view2) {
        this.context = context;
        this.ivFreeCoin = imageView;
        this.vWhite = view;
        this.tvCoinNum = textView;
        this.frameRootView = frameLayout;
        this.rootView = view2;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        Log.d("AnimUtils", "showNoRotate onAnimationEnd: ");
        Animation showAnimation2 = AnimationUtils.loadAnimation(this.context, R.anim.anim_coinpopup_fill);
        this.ivFreeCoin.startAnimation(showAnimation2);
        // Fill-after keeps the image at the fill animation's final transform while the shake runs
        // on vWhite, until RotateAltListener gives the image a new animation.
        showAnimation2.setFillAfter(true);
        showAnimation2.setAnimationListener(new ShakeAltListener(this));
    }
}
