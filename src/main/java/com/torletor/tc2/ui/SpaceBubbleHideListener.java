package com.torletor.tc2.ui;

import android.view.View;
import android.view.animation.Animation;

class SpaceBubbleHideListener implements Animation.AnimationListener {
    final SpaceBubbleHandler handler;
    SpaceBubbleHideListener(SpaceBubbleHandler handler2) {
        this.handler = handler2;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.handler.mainActivity.spaceBubbleLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
