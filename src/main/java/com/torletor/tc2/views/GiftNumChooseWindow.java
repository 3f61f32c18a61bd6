/*
 * Popup that lists the fixed gift counts in NUMBERS and reports the chosen one. The constructor
 * inflates the layout, fills the ListView from NUMBERS, and wires item clicks to the listener and
 * dismiss. show positions the popup so its bottom edge meets the anchor's top.
 */
package com.torletor.tc2.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torletor.app.R;

/**
 * 礼物数量选择弹窗：在锚点上方列出可选数量，选中后回调并关闭
 */
public class GiftNumChooseWindow extends PopupWindow {
    /**
     * List positions map one-to-one onto this array, because the labels below are built in the
     * same order.
     */
    static final int[] NUMBERS = {1, 10, 66, 99, 188, 520, 1314};

    private final View anchor;

    public GiftNumChooseWindow(Context context, View anchor, int width, int height, final OnNumberChosenListener listener) {
        // The final true makes the popup focusable.
        super(LayoutInflater.from(context).inflate(R.layout.layout_choose_gift_num, null), width, height, true);
        this.anchor = anchor;
        String[] labels = new String[NUMBERS.length];
        for (int i = 0; i < NUMBERS.length; i++) {
            labels[i] = String.valueOf(NUMBERS[i]);
        }
        ListView listView = getContentView().findViewById(R.id.gift_num_list);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null listener is allowed. The click still closes the popup.
                if (listener != null) {
                    listener.onNumberChosen(position, NUMBERS[position]);
                }
                dismiss();
            }
        });
        // A background drawable together with setOutsideTouchable(true) lets a touch outside the
        // popup close it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
    }

    // 显示在锚点视图的正上方
    public void show() {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // With BOTTOM gravity, y is measured up from the bottom. For a root height of 1920 and an
        // anchor top at 1700, y is 220, so the popup's bottom sits on the anchor's top.
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, anchor.getRootView().getHeight() - location[1]);
    }

    public interface OnNumberChosenListener {
        void onNumberChosen(int index, int number);
    }
}
