/*
 * Click listener that calls publish on the MomentAddActivity it was built with; initView sets it
 * on the title's right image.
 */
package com.torletor.tc2.ui.activitys;

import android.view.View;

class RightClickListener implements View.OnClickListener {
    final MomentAddActivity activity;

    RightClickListener(MomentAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.publish();
    }
}
