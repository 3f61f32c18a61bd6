/*
 * Loads one zoom Animation on first class load through AppContext.context, which must already be
 * set.
 */
package com.common.style;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.common.common.AppContext;

public class AnimationStyles {
    public static Animation zoomAnimation = AnimationUtils.loadAnimation(AppContext.context, R.anim.anim_btn_zoom);
}
