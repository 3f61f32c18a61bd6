/*
 * Base class for popups that show over a separate full-screen cover window. The constructor gets
 * the content from the subclass through createContentView and sets full width, wrap-content
 * height, focus and outside touch. Every show path first adds a transparent cover window on the
 * anchor's window token and then shows the popup, and dismiss removes the cover before closing.
 */
package com.torletor.tc2.views.popup;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import com.torletor.app.R;

/**
 * 带有遮罩层的Popup
 * 使用的是Windows级别的遮罩层
 */
public abstract class BasePopup<T> extends PopupWindow {

    protected Context context;
    private View coverView;
    /**
     * The same window manager must both add and remove the cover.
     */
    private WindowManager windowManager;

    public BasePopup(Context context, Activity activity, T data)
    {
        super(context);
        this.context = context;

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        initWindowLayoutType();

        // createContentView runs while the subclass is still inside its super() call, so the
        // subclass's own field initializers have not run yet; a subclass field with an initializer
        // would overwrite what createContentView stored there.
        setContentView(createContentView(data));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setOutsideTouchable(true);
        setFocusable(true);
        // A non-null transparent background is what lets outside touches and the back key dismiss
        // a PopupWindow on older platform versions.
        setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        setAnimationStyle(R.style.PopupAnimation);
    }

    protected abstract View createContentView(T data);

    @TargetApi(23)
    private void initWindowLayoutType() {
        // The sub-panel layer sits above the application-panel layer the cover uses, which keeps
        // the popup on top of its cover.
        setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
    }

    /**
     * 根据Token，添加蒙层
     *
     * @param token
     */
    private void addCoverView(IBinder token) {
        // A cover left from an earlier show goes first, so showing again never stacks a second one.
        removeCoverView();
        // The cover fills the anchor's window on that window's token, is translucent, and fades in
        // and out with the toast animation.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.token = token;
        params.windowAnimations = android.R.style.Animation_Toast;

        coverView = new View(context);
        // Fully transparent, so the cover does not visibly dim the screen.
        coverView.setBackgroundColor(Color.parseColor("#00000000"));

        coverView.setFitsSystemWindows(false);

        coverView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back pressed on the cover removes only the cover and consumes the key; the popup
                // itself stays showing.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    removeCoverView();

                    return true;
                }

                return false;
            }
        });

        windowManager.addView(coverView, params);
    }

    /**
     * 移除蒙层
     */
    private void removeCoverView() {
        if (coverView != null) {
            // Removed synchronously and then nulled, so a second call, such as dismiss after a
            // back press has already removed the cover, does nothing.
            windowManager.removeViewImmediate(coverView);
            coverView = null;
        }
    }

    @Override
    public void dismiss() {
        removeCoverView();

        super.dismiss();
    }

    /**
     * 在底部居中显示
     *
     * @param activity
     */
    public void showAtBottom(Activity activity)
    {
        // Goes through the overridden showAtLocation, so this path adds the cover too.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 添加蒙层
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff)
    {
        // Uses the anchor's window token, so the anchor must already be attached to a window
        // before the popup is shown.
        addCoverView(anchor.getWindowToken());

        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * 添加蒙层
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y)
    {
        // The parent's token hosts the cover, so the parent must already be attached.
        addCoverView(parent.getWindowToken());

        super.showAtLocation(parent, gravity, x, y);
    }
}
