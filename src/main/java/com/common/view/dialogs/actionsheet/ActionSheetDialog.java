/*
 * Builds a bottom-anchored sheet of tappable rows inside one vertical LinearLayout, which the
 * constructor creates and installs as the dialog's content. addItem and addTaggedItem both feed
 * addItemView. It appends a row, puts a separator strip on one side of it, stores the caller's tag
 * on the row and sends the row's clicks to onClick. onClick dismisses the dialog for a row tagged
 * "cancel"; for any other row it passes the row view to the listener from setItemClickListener,
 * which can read the tag back. onCreate then stretches the window to full width and pins it to the
 * bottom of the screen.
 */
package com.common.view.dialogs.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.view.dialogs.R;

/**
 * 底部打开关闭弹窗
 */

public class ActionSheetDialog extends Dialog implements View.OnClickListener {
    /**
     * Receives every row and divider in insertion order, so rows appear top to bottom in the order
     * the add methods were called.
     */
    LinearLayout container;
    private Context context;
    /**
     * May be null; clicks on rows not tagged "cancel" are then ignored.
     */
    View.OnClickListener itemClickListener;

    public ActionSheetDialog(@NonNull Context context) {
        super(context, R.style.DialogTransparentStyle);
        this.context = context;
        container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                matchParent(), wrapContent()
        ));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundResource(R.drawable.action_sheet_bg);
        this.setContentView(container);
    }

    /**
     * pos picks where the divider goes: 0 puts it below the row, 1 puts it above, and any other
     * value adds no divider. dividerHeight is in dp.
     */
    private ActionSheetDialog addItemView(String tag, int icon, String text, boolean
            vip, int pos, int dividerHeight) {
        // Null or empty text adds nothing at all, not even the divider.
        if (TextUtils.isEmpty(text)) {
            return this;
        }
        if (pos == 1) {
            container.addView(createDivider(dividerHeight));
        }
        // A vip row always shows the lock image, whatever icon was passed.
        if (vip) {
            icon = R.mipmap.action_sheet_lock;
        }
        LinearLayout item = new LinearLayout(context);
        // onClick compares this tag with "cancel", and the outside listener reads it to tell rows
        // apart.
        item.setTag(tag);
        item.setOnClickListener(this);
        // Fixed row height; dpToPx truncates, so 51.5dp at density 3 gives 154 px.
        item.setLayoutParams(new LinearLayout.LayoutParams(
                matchParent(), dpToPx(51.5)
        ));
        item.setGravity(Gravity.CENTER);
        // 图片
        if (icon > 0) {
            // Only a positive icon id adds an image; with zero the text sits alone, centered.
            LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(
                    dpToPx(20), wrapContent()
            );
            imgParam.rightMargin = dpToPx(6);
            ImageView img = new ImageView(context);
            img.setLayoutParams(imgParam);
            img.setImageResource(icon);
            item.addView(img);
        }
        // 标题
        if (!TextUtils.isEmpty(text)) {
            LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(
                    wrapContent(), wrapContent()
            );
            TextView title = new TextView(context);
            title.setLayoutParams(titleParam);
            title.setTextColor(Color.parseColor("#ff272829"));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setText(text);
            item.addView(title);
        }
        container.addView(item);
        if (pos == 0) {
            container.addView(createDivider(dividerHeight));
        }
        return this;
    }

    private View createDivider(int dividerHeight) {
        TextView divider = new TextView(context);
        LinearLayout.LayoutParams dParam = new LinearLayout.LayoutParams(
                matchParent(), dpToPx(dividerHeight)
        );
        divider.setLayoutParams(dParam);
        divider.setBackgroundColor(Color.parseColor("#F4F5F6"));
        return divider;
    }

    private int dpToPx(double dp) {
        Resources r = context.getResources();
        // applyDimension returns a float, and the cast truncates it toward zero.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp,
                r.getDisplayMetrics());
        return px;
    }

    public ActionSheetDialog addItem(String tag, int icon, String text, boolean vip) {
        // Regular rows get a 1dp separator below them.
        addItemView(tag, icon, text, vip, 0, 1);
        return this;
    }

    public ActionSheetDialog addTaggedItem(String tag, String text) {
        // Tagged rows have no icon and get a 7dp separator above them, which sets them apart from
        // the rows before.
        addItemView(tag, 0, text, false, 1, 7);
        return this;
    }

    public ActionSheetDialog setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The tag is compared by equality, so a row with a null tag falls through to the listener.
        if ("cancel".equals(v.getTag())) {
            this.dismiss();
        } else {
            if (itemClickListener != null) {
                itemClickListener.onClick(v);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window w = getWindow(); // 得到当前窗体
        WindowManager.LayoutParams layoutParams = w.getAttributes();
        // These window attributes make the dialog a full-width strip at the bottom instead of the
        // theme's default size and position.
        layoutParams.width = matchParent();
        layoutParams.height = wrapContent(); // 高度自适应内容
        layoutParams.gravity = Gravity.BOTTOM; // 设置重力
        w.setAttributes(layoutParams);
    }

    private int matchParent() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private int wrapContent() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
