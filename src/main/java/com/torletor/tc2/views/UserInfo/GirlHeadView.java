/*
 * An empty FrameLayout subclass whose one- and two-argument constructors chain to the
 * three-argument one, with null attributes and style 0. As a result initView is called exactly
 * once on every construction path.
 */
package com.torletor.tc2.views.UserInfo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GirlHeadView extends FrameLayout {
    public GirlHeadView(@NonNull Context context) {
        this(context, null);
    }

    public GirlHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GirlHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

    }
}
