/*
 * A FrameLayout title bar with a minimum height of 56dp. The back button's click listener does not
 * call the menu listener directly. Instead it builds an AspectJ join point and hands
 * AspectClickGapHandler a closure over itself, the view and that point; onActionClick is the body
 * reached through that route. menuOnItemClick is read when onActionClick runs, so a listener set
 * after the button exists still applies.
 */
package com.torletor.tc2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.common.globals.Globals;
import com.torletor.tc2.aspect.AspectClickGapHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 标题栏：左侧返回按钮，标题等子视图由调用方 addView；点返回按钮回调 onItemClick(-1)
 */
public class ActionBar extends FrameLayout {
    private ImageView backButton;
    ActionBarMenuOnItemClick menuOnItemClick;

    public ActionBar(Context context) {
        this(context, null);
    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(Globals.services.viewUtils.dpToPx(56f));
    }

    public void setBackButtonImage(int resource) {
        // The button is created on the first call only, so it is added once; later calls just swap
        // the image.
        if (backButton == null) {
            backButton = new ImageView(getContext());
            backButton.setScaleType(ImageView.ScaleType.CENTER);
            backButton.setOnClickListener(new ActionClickListener(this));
            // Sized 54x56dp and pinned to the bottom-left of the bar.
            addView(backButton, new LayoutParams(Globals.services.viewUtils.dpToPx(54f), Globals.services.viewUtils.dpToPx(56f), Gravity.LEFT | Gravity.BOTTOM));
        }
        backButton.setImageResource(resource);
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        this.menuOnItemClick = listener;
    }

    /**
     * Empty by default, so callers override only onItemClick.
     */
    public static class ActionBarMenuOnItemClick {
        public void onItemClick(int id) {
        }
    }

    static class ActionClickListener implements View.OnClickListener {
        /**
         * Built once in the static block. On each click it is combined with this listener and the
         * clicked view into a new join point.
         */
        private static JoinPoint.StaticPart joinPoint;

        static {
            Factory factory = new Factory("ActionBar.java", ActionClickListener.class);
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.torletor.tc2.views.ActionBar$ActionClickListener", "android.view.View", "v", "", "void"), 57);
        }

        final ActionBar actionBar;

        ActionClickListener(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        // 返回按钮的点击，经切面放行后执行
        static final void onActionClick(ActionClickListener listener, View view, JoinPoint point) {
            // A null listener makes the back click do nothing.
            if (listener.actionBar.menuOnItemClick != null) {
                listener.actionBar.menuOnItemClick.onItemClick(-1);
            }
        }

        @Override
        public void onClick(View v) {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            AspectClickGapHandler.getInstance().handleClick(new ActionBarClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        }
    }
}
