/*
 * Stand-in for SuspensionIndexBar's IndexBar (mcxtzhang, not served by any registry), with the
 * setters the code calls: setmSourceDatas, setNeedRealIndex, setmLayoutManager,
 * setmPressedShowTextView, setHeaderViewCount. It works out each item's pinyin (the platform's
 * Han-Latin transliterator) and tag, sorts the list in place by them (# last), draws the letters
 * (A to Z and #, or only those in use with setNeedRealIndex(true)) one above the other, and while
 * touched shows the touched letter in the given TextView and scrolls the layout manager to the
 * first item with that letter (after the header rows).
 */
package com.mcxtzhang.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.icu.text.Transliterator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IndexBar extends View {
    private static final String ALL_INDEX = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> indexDatas = new ArrayList<>();
    private List<? extends BaseIndexPinyinBean> sourceDatas = new ArrayList<>();
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    private boolean needRealIndex;
    private int headerViewCount;
    private Transliterator toPinyin;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        fillIndex();
    }

    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        this.pressedShowTextView = pressedShowTextView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        fillIndex();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        this.sourceDatas = sourceDatas;
        for (BaseIndexPinyinBean bean : sourceDatas) {
            String pinyin = pinyin(bean.getTarget());
            bean.setBaseIndexPinyin(pinyin);
            char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
            bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        }
        Collections.sort(sourceDatas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean l, BaseIndexPinyinBean r) {
                boolean lOther = "#".equals(l.getBaseIndexTag()), rOther = "#".equals(r.getBaseIndexTag());
                if (lOther != rOther) {
                    return lOther ? 1 : -1;
                }
                return l.getBaseIndexPinyin().compareTo(r.getBaseIndexPinyin());
            }
        });
        fillIndex();
        invalidate();
        return this;
    }

    private String pinyin(String text) {
        if (text == null) {
            return "";
        }
        if (toPinyin == null) {
            // Unlike the library, which converts with its own bundled pinyin converter, this stub
            // uses the platform's ICU transliterator (android.icu.text.Transliterator), which the
            // platform provides only from API level 29.
            toPinyin = Transliterator.getInstance("Han-Latin/Names; Latin-ASCII; Any-Upper");
        }
        return toPinyin.transliterate(text.trim());
    }

    private void fillIndex() {
        indexDatas.clear();
        if (needRealIndex) {
            for (BaseIndexPinyinBean bean : sourceDatas) {
                if (!indexDatas.contains(bean.getBaseIndexTag())) {
                    indexDatas.add(bean.getBaseIndexTag());
                }
            }
        } else {
            for (char c : ALL_INDEX.toCharArray()) {
                indexDatas.add(String.valueOf(c));
            }
        }
    }

    private float cellHeight() {
        return indexDatas.isEmpty() ? 0 : (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexDatas.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexDatas.size(); i++) {
            float baseline = getPaddingTop() + cell * i + cell / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(indexDatas.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(0x39000000);
                float cell = cellHeight();
                if (cell > 0) {
                    int index = Math.max(0, Math.min(indexDatas.size() - 1, (int) ((event.getY() - getPaddingTop()) / cell)));
                    String tag = indexDatas.get(index);
                    if (pressedShowTextView != null) {
                        pressedShowTextView.setVisibility(VISIBLE);
                        pressedShowTextView.setText(tag);
                    }
                    scrollTo(tag);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(0);
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(GONE);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void scrollTo(String tag) {
        if (layoutManager == null) {
            return;
        }
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (tag.equals(sourceDatas.get(i).getBaseIndexTag())) {
                layoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                return;
            }
        }
    }
}
