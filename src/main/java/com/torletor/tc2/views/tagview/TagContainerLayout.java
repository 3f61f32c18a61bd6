/*
 * Flows TagViews left to right and wraps to a new row when the next tag would pass the right
 * padding. setTags rebuilds the children and the tagViews list together, so index i matches in
 * both. onMeasure and onLayout apply the same rule with the same spacing, so measured size and
 * placement agree.
 */
package com.torletor.tc2.views.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.common.globals.Globals;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签容器：按顺序排列 TagView，一行放不下时换行
 */
public class TagContainerLayout extends ViewGroup {
    /**
     * Same order as the children added in setTags. getTagView reads from it.
     */
    private final List<TagView> tagViews = new ArrayList<>();
    private TagView.OnTagClickListener onTagClickListener;
    /**
     * 8 dp, used both between tags in a row and between rows.
     */
    private final int spacing;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = Globals.services.viewUtils.dpToPx(8f);
    }

    // 重建全部标签，位置 i 对应 tags.get(i)
    public void setTags(List<String> tags) {
        removeAllViews();
        // Clearing both the children and tagViews keeps them in step.
        tagViews.clear();
        for (int i = 0; i < tags.size(); i++) {
            // Copies captured by the listeners, so each tag reports its own index and text.
            final int position = i;
            final String text = tags.get(i);
            TagView tagView = new TagView(getContext(), text);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(position, text);
                    }
                }
            });
            tagView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagLongClick(position, text);
                    }
                    // Returning true consumes the long press.
                    return true;
                }
            });
            tagViews.add(tagView);
            addView(tagView);
        }
    }

    public TagView getTagView(int position) {
        // An index outside 0 to size-1 throws from List.get.
        return tagViews.get(position);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // When the width spec is UNSPECIFIED, every tag stays on one row.
        boolean wrap = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, y = 0, rowHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // x > 0 keeps a tag wider than the row on a row by itself. Example: maxWidth 300,
            // spacing 16, three 120-wide tags. The second tag ends at 256, and the third would end
            // at 392, so it wraps.
            if (wrap && x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                y += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            // Taken before spacing is added, so the gap after the last tag in a row is not counted
            // in the width.
            usedWidth = Math.max(usedWidth, x);
            x += spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps whenever a tag would pass the inner right edge. This matches onMeasure whenever
        // the width was bounded.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Same check as onMeasure, measured from the left padding instead of 0.
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += rowHeight + spacing;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
