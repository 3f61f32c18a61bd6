/*
 * Stand-in for XPopup (li-xiaojun, not served by any registry): a list popup shown under the view
 * it is attached to (show). A tap on an entry tells the listener its position and text and
 * closes the popup.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView {
    private final PopupWindow window;
    private final View atView;

    public AttachListPopupView(Context context, View atView, final String[] data, int[] iconIds, final OnSelectListener selectListener) {
        this.atView = atView;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(data[i]);
            item.setTextColor(0xFF333333);
            item.setTextSize(15);
            item.setPadding(pad * 2, pad, pad * 2, pad);
            if (iconIds != null && i < iconIds.length) {
                item.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                item.setCompoundDrawablePadding(pad);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.onSelect(position, data[position]);
                    }
                    window.dismiss();
                }
            });
            list.addView(item);
        }
    }

    public AttachListPopupView show() {
        window.showAsDropDown(atView);
        return this;
    }
}
