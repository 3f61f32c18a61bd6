/*
 * Picks where a popup should appear next to a touch point so it stays on screen, by measuring the
 * popup and comparing it with the screen size.
 */
package com.torletor.tc2.utils;

import android.content.Context;
import android.view.View;

/**
 * 弹窗位置计算工具类
 * 用于计算PopupWindow和PopupMenu等弹窗的显示位置
 */
public class PopupPositionUtils {
    /**
     * 计算弹窗的显示位置
     * @param touchedView 触摸的视图
     * @param popupViewContent 弹窗内容视图
     * @param x 触摸点x坐标
     * @param y 触摸点y坐标
     * @return int[] 弹窗位置数组，[0]为x坐标，[1]为y坐标
     */
    public static int[] calculatePopupPosition(final View touchedView, final View popupViewContent, final int x, final int y) {
        final int[] location = new int[2];
        int[] touchedViewLocation = new int[]{x, y};
        int touchedViewHeight = touchedView.getHeight();
        int screenHeight = getScreenHeight(touchedView.getContext());
        int screenWidth = getScreenWidth(touchedView.getContext());
        // UNSPECIFIED lets the content report its natural size before it is attached.
        popupViewContent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupViewContentHeight = popupViewContent.getMeasuredHeight();
        int popupViewContentWidth = popupViewContent.getMeasuredWidth();
        // The popup goes right of the touch if it fits there, else left: with screen width 1080, a
        // popup 400 wide and a touch at x 800, only 280 is left, so x becomes 400.
        boolean onLeft = screenWidth - x > popupViewContentWidth;
        // Above when there is room above or more space above than below; otherwise the popup's top
        // sits at the touch y.
        boolean onTop = touchedViewLocation[1] >= popupViewContentHeight
                || touchedViewLocation[1] > screenHeight - touchedViewLocation[1];
        // 上方空间足够时弹窗显示在触摸点上方，否则显示在下方
        location[1] = onTop ?
                (touchedViewLocation[1] - popupViewContentHeight) : touchedViewLocation[1];
        location[0] = onLeft ?
                touchedViewLocation[0] : (touchedViewLocation[0] - popupViewContentWidth);
        return location;
    }
    
    /**
     * 获取屏幕高度
     * @param context 上下文
     * @return int 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
    
    /**
     * 获取屏幕宽度
     * @param context 上下文
     * @return int 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
