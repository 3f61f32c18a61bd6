/*
 * A single-line, centered rounded tag. It keeps its own GradientDrawable so the fill color can
 * change later without replacing the background.
 */
package com.torletor.tc2.views.tagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.common.globals.Globals;

/**
 * 单个标签：圆角背景的文字，背景色和文字颜色可单独设置
 */
public class TagView extends AppCompatTextView {
    /**
     * Kept as a field so setTagBackgroundColor can recolor the same drawable.
     */
    private final GradientDrawable background = new GradientDrawable();

    public TagView(Context context, String text) {
        super(context);
        int padH = Globals.services.viewUtils.dpToPx(12f);
        int padV = Globals.services.viewUtils.dpToPx(5f);
        // 12 dp horizontal and 5 dp vertical padding set the size of the tag around its text.
        setPadding(padH, padV, padH, padV);
        setGravity(Gravity.CENTER);
        setTextSize(13);
        setSingleLine(true);
        setText(text);
        background.setCornerRadius(Globals.services.viewUtils.dpToPx(15f));
        setBackground(background);
        // Starts as an opaque light gray fill with darker gray text.
        setTagBackgroundColor(Color.parseColor("#FFEEEEEE"));
        setTagTextColor(Color.parseColor("#FF646464"));
    }

    public void setTagBackgroundColor(int color) {
        background.setColor(color);
        // Redraws so the new fill shows at once.
        invalidate();
    }

    public void setTagTextColor(int color) {
        setTextColor(color);
    }

    /**
     * TagContainerLayout calls onTagClick and onTagLongClick with the tag's index and text.
     */
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);

        void onSelectedTagDrag(int position, String text);
    }
}
