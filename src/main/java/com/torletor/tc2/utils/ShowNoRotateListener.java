/*
 * First step of the rotating popup chain set up by showCoinPopupAlt, keeping the popup's image,
 * vWhite, count text, container and inflated root. When the image's scale-alpha entry ends, it
 * starts anim_coinpopup_scale3 on the image. ShakeListener, RotateListener and DisappearTask then
 * read these fields back through their links, ending with rootView being removed from
 * frameRootView.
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

final class ShowNoRotateListener implements Animation.AnimationListener {
    final ImageView ivFreeCoin;
    final FrameLayout frameRootView;
    final View rootView;
    final Context context;
    final View vWhite;
    final TextView tvCoinNum;

    ShowNoRotateListener(Context context, ImageView imageView, View view, TextView textView, FrameLayout frameLayout, View view2) {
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
        Animation showAnimation2 = AnimationUtils.loadAnimation(this.context, R.anim.anim_coinpopup_scale3);
        // This is set before starting, so the image holds the scale3 end state through the shake
        // until RotateListener replaces its animation.
        showAnimation2.setFillAfter(true);
        this.ivFreeCoin.startAnimation(showAnimation2);
        showAnimation2.setAnimationListener(new ShakeListener(this));
    }
}
