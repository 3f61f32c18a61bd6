/*
 * A FrameLayout subclass with no behaviour of its own; each of its three constructors passes its
 * arguments straight to the matching FrameLayout constructor.
 */
package com.torletor.tc2.views.UserInfo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HeadView extends FrameLayout {

    public HeadView(@NonNull Context context) {
        super(context);
    }

    public HeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
