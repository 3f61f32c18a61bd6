/*
 * Loading dialog with a spinning image and an optional title. The views and rotation are built in
 * the constructor, so setTitle works even before the first show. show starts the rotation and
 * dismiss clears it, while hide only hides the window.
 */
package com.torletor.tc2.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.torletor.app.R;

public class LoadingDialog extends Dialog {

    private TextView titleView;
    private ImageView loadingView;
    private Animation rotateAnimation;

    private Context context;

    public LoadingDialog(Context context) {
        super(context, R.style.Light_Dialog);

        this.context = context;
        initViews();
    }

    private void initViews () {
        setContentView(R.layout.popup_loading);
        titleView   = findViewById(R.id.titleView);
        loadingView = findViewById(R.id.loadingView);
        initAnimation();
    }

    private void initAnimation () {
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.view_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        // Linear interpolation keeps the spin at a constant speed rather than speeding up and
        // slowing down.
        rotateAnimation.setInterpolator(lin);
    }

    public void dismiss () {
        super.dismiss();
        // Clearing the rotation after dismissal stops it from running on a view that is no longer
        // on screen.
        loadingView.clearAnimation();
    }

    public void hide () {
        super.hide();
    }

    public void setTitle(CharSequence title) {
        // Null or empty titles are ignored, leaving the current text in place.
        if(!TextUtils.isEmpty(title)) {
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    }

    public void show () {
        super.show();
        loadingView.startAnimation(rotateAnimation);
    }
}
