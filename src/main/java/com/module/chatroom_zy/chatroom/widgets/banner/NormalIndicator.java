/*
 * A LinearLayout that forwards the two standard view constructors and adds no behavior of its own.
 */
package com.module.chatroom_zy.chatroom.widgets.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 横幅下方的页码指示器
 */
public class NormalIndicator extends LinearLayout {

    public NormalIndicator(Context context) {
        super(context);
    }

    public NormalIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
