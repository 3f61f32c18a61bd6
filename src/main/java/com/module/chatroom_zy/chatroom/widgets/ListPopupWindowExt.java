/*
 * Wraps an androidx ListPopupWindow behind a fluent builder. Most with* methods only store a
 * setting; the adapter is the exception and is handed to the popup at once. show applies every
 * stored setting, sizes the popup to its items and opens it. The width is the widest item and the
 * height is the sum of item heights, both measured unconstrained, each plus the padding rectangle.
 * Settings made with with* after show take effect only at the next show.
 */
package com.module.chatroom_zy.chatroom.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;

public class ListPopupWindowExt {

    private final Context mContext;
    private BaseAdapter mAdapter = null;
    private View mAnchorView = null;
    private Drawable mBackgroundDrawable = null;
    private int mDropDownGravity = 0;
    private ListPopupWindow mListPopupWindow = null;
    private PopupWindow.OnDismissListener mOnDismissListenerm = null;
    private AdapterView.OnItemClickListener mOnItemClickListener = null;
    /**
     * Padding from withPadding. show adds it to the measured content size and also sets it as the
     * list view's padding, so the items fit inside.
     */
    private Rect mRect = new Rect();
    private Drawable mSelectDrawable = null;
    private int mVerticalOffset;
    private int mHorizontalOffset;

    public ListPopupWindowExt(Context context) {
        mContext = context;
        mListPopupWindow = new ListPopupWindow(context);
    }

    // 测量控件高度
    private int measureContentHeight(Context ctx, BaseAdapter adapter) {
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        int result = 0;
        int count = adapter.getCount();
        int firstType = 0;

        View view = null;
        FrameLayout fl = null;

        for (int i = 0; i < count; i++) {
            int positionType = adapter.getItemViewType(i);
            // The view is dropped when the item type changes, so getView is never handed a
            // convertView built for another type. Tracking starts at type 0, so a first item of
            // type 0 is given null anyway.
            if (positionType != firstType) {
                firstType = positionType;
                view = null;
            }

            if (null == fl) {
                fl = new FrameLayout(ctx);
            }

            view = adapter.getView(i, view, fl);
            view.measure(width, height);
            result += view.getMeasuredHeight();
        }

        return result;
    }

    // 测量控件宽度
    private int measureContentWidth(Context ctx, BaseAdapter adapter) {
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        int resultWidth = 0;
        int count = adapter.getCount();
        int firstType = 0;

        View view = null;
        FrameLayout fl = null;

        for (int i = 0; i < count; i++) {
            int positionType = adapter.getItemViewType(i);
            if (positionType != firstType) {
                firstType = positionType;
                view = null;
            }

            if (null == fl) {
                fl = new FrameLayout(ctx);
            }

            view = adapter.getView(i, view, fl);
            view.measure(width, height);

            int viewWidth = view.getMeasuredWidth();
            if (viewWidth > resultWidth) {
                resultWidth = viewWidth;
            }

        }
        return resultWidth;
    }

    public void dismiss() {
        mListPopupWindow.dismiss();
    }

    public BaseAdapter getAdapter() {
        return mAdapter;
    }

    public boolean isShowing() {
        return mListPopupWindow.isShowing();
    }

    /**
     * Calls the adapter directly for measuring, so an adapter must have been set with withAdapter
     * first.
     */
    public void show() {

        mListPopupWindow.setOnItemClickListener(mOnItemClickListener);
        mListPopupWindow.setBackgroundDrawable(mBackgroundDrawable);
        mListPopupWindow.setDropDownGravity(mDropDownGravity);
        mListPopupWindow.setVerticalOffset(mVerticalOffset);
        mListPopupWindow.setHorizontalOffset(mHorizontalOffset);
        mListPopupWindow.setAnchorView(mAnchorView);
        // Content width plus left and right padding; for example, 120 + 16 + 16 gives 152.
        mListPopupWindow.setContentWidth(measureContentWidth(mContext, mAdapter)
                + mRect.left + mRect.right);
        mListPopupWindow.setModal(true);
        // An explicit height equal to all rows plus top and bottom padding, so the list shows
        // every item without scrolling.
        mListPopupWindow.setHeight(measureContentHeight(mContext, mAdapter)
                + mRect.top + mRect.bottom);

        mListPopupWindow.setOnDismissListener(mOnDismissListenerm);
        mListPopupWindow.show();
        // These list-view calls must follow show, because ListPopupWindow creates its list view
        // only when shown.
        mListPopupWindow.getListView().setVerticalScrollBarEnabled(false);
        mListPopupWindow.getListView().setPadding(mRect.left, mRect.top, mRect.right, mRect.bottom);
        mListPopupWindow.getListView().setSelector(mSelectDrawable);
    }

    public ListPopupWindowExt withAdapter(BaseAdapter mAdapter) {
        this.mAdapter = mAdapter;
        // Unlike the other with* methods, the adapter is passed to the popup immediately, not at
        // show.
        mListPopupWindow.setAdapter(mAdapter);
        return this;
    }

    public ListPopupWindowExt withAnchorView(View anchorView) {
        mAnchorView = anchorView;
        return this;
    }

    public ListPopupWindowExt withBackgroundDrawable(Drawable backgroundDrawable) {
        mBackgroundDrawable = backgroundDrawable;
        return this;
    }

    public ListPopupWindowExt withDropDownGravity(int gravity) {
        mDropDownGravity = gravity;
        return this;
    }

    public ListPopupWindowExt withHorizontalOffset(int value) {
        mHorizontalOffset = value;
        return this;
    }

    public ListPopupWindowExt withOnDismissListenerm(PopupWindow.OnDismissListener dismissListenerm) {
        mOnDismissListenerm = dismissListenerm;
        return this;
    }

    public ListPopupWindowExt withOnItemClickListener(AdapterView.OnItemClickListener clickListener) {
        mOnItemClickListener = clickListener;
        return this;
    }

    /**
     * Stored in mRect; it affects both the popup's size and the list's inner padding at the next
     * show.
     */
    public ListPopupWindowExt withPadding(int left, int top, int right, int bottom) {
        mRect.set(left, top, right, bottom);
        return this;
    }

    public ListPopupWindowExt withSelector(Drawable backgroundDrawable) {
        mSelectDrawable = backgroundDrawable;
        return this;
    }

    public ListPopupWindowExt withVerticalOffset(int value) {
        mVerticalOffset = value;
        return this;
    }
}
