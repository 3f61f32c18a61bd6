/*
 * Shows a full-width bottom popup from the layout_reportwindow layout, whose report item, cancel
 * item and translucent backdrop each get their own click listener, and dims the activity window
 * while the popup is up. The dismiss listener restores the window's alpha, so every way of closing
 * the popup undims the screen. The popup is returned so the caller can close it.
 */
package com.torletor.tc2.views.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.legacy.v4.R;

import com.torletor.tc2.callbacks.CompleteListener;

public class EmojiPopupHelper {
    public static PopupWindow show(final Activity activity, View parent, CompleteListener listener) {

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        final PopupWindow popupWindow = new PopupWindow(-1, -2);


        final View inflate = LayoutInflater.from(activity).inflate(R.layout.layout_reportwindow, null);


        View view = inflate.findViewById(R.id.ll_record_report);
        View view2 = inflate.findViewById(R.id.ll_cancel);
        View view3 = inflate.findViewById(R.id.view_input_report);
        view3.setAlpha(0.3f);

        view3.setOnClickListener(new DismissClickListener(popupWindow));
        view.setOnClickListener(new ReportClickListener(popupWindow, listener));
        view2.setOnClickListener(new CancelClickListener(popupWindow));
        popupWindow.setContentView(inflate);
        // A transparent background is set so that outside touches can dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // Alpha 0.3 fades the whole activity window behind the popup until onDismiss sets it back
        // to 1.0.
        attributes.alpha = 0.3f;
        activity.getWindow().setAttributes(attributes);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.alpha = 1.0f;
                activity.getWindow().setAttributes(attributes);
            }
        });
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }
     }
