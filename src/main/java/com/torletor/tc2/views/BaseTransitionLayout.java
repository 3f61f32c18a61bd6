/*
 * Abstract FrameLayout base whose constructors all chain to the three-argument form. It calls the
 * subclass's setupViews once XML inflation finishes, so the child views that setupViews looks up
 * already exist.
 */
package com.torletor.tc2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseTransitionLayout extends FrameLayout {

    public BaseTransitionLayout(Context context) {
        this(context, null);
    }

    public BaseTransitionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTransitionLayout(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // The super call must come first so the inflated children are attached before setupViews
        // runs.
        super.onFinishInflate();

        setupViews();
    }

    // Called once the layout has been inflated
    public abstract void setupViews();
}
