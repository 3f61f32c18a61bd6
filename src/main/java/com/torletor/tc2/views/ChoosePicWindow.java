/*
 * Shows a bottom-anchored popup with a camera button and a gallery button, sliding it up from
 * below over 200 ms. The window, its view and its animation are kept in static fields so the two
 * option listeners can reach mPopupWindow to dismiss it. Each button click dismisses the popup and
 * calls a LifecycleListener method, and every dismissal also calls onStart. Each call replaces the
 * static references, so only the latest popup is tracked.
 */
package com.torletor.tc2.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.torletor.app.R;
import com.torletor.tc2.callbacks.LifecycleListener;

public class ChoosePicWindow {

    private static View mPopupView;
    static PopupWindow mPopupWindow;
    private static TranslateAnimation mShowAction;

    public static void showPopWindow(Context context, View parentView, LifecycleListener listener) {

        mPopupView = View.inflate(context, R.layout.view_pop_pick, null);

        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Captured so the dismiss listener clears the statics only while they still point at this
        // window. A newer popup created before this one is dismissed keeps its references.
        final PopupWindow window = mPopupWindow;

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){

            @Override
            public void onDismiss() {
                listener.onStart();
                if (mPopupWindow == window) {
                    mPopupView = null;
                    mPopupWindow = null;
                    mShowAction = null;
                }
            }
        });

        BitmapDrawable dw_ = new BitmapDrawable();
        mPopupWindow.setBackgroundDrawable(dw_);

        // 设置popWindow可点击
        mPopupWindow.setFocusable(true);
        // popWindow以外的区域可以点击
        mPopupWindow.setOutsideTouchable(true);

        // Y starts one full parent height below the final place and X stays fixed, so the view
        // slides straight up into view.
        mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        );

        mShowAction.setInterpolator(new AccelerateInterpolator());
        mShowAction.setDuration(200);

        mPopupView.findViewById(R.id.btnCamera).setOnClickListener(new ChoosePicWindowFirstOptionListener(listener));

        mPopupView.findViewById(R.id.btnGallery).setOnClickListener(new ChoosePicWindowSecondOptionListener(listener));

        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }

        mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mPopupView.startAnimation(mShowAction);
    }
}
