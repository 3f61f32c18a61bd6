/*
 * TextView that applies one process-wide icon typeface. Every constructor funnels into the
 * three-argument one, which asks the synchronized getIconFont for the shared Typeface and applies
 * it only when loading succeeded.
 */
package com.module.chatroom_zy.squeak.base.base.views.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 显示图标字体（iconfont）字形的 TextView，文本是字体里的码位，如 "\ue925"。
 * 字体取自 assets/fonts/iconfont.ttf，只加载一次；没有该文件时用默认字体。
 */
public class IconFontTextView extends AppCompatTextView {
    private static final String FONT_PATH = "fonts/iconfont.ttf";
    private static Typeface sIconFont;
    /**
     * Set before the load is attempted, so a failed load is never retried and later views get null
     * straight away.
     */
    private static boolean sLoaded;

    public IconFontTextView(Context context) {
        this(context, null);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface iconFont = getIconFont(context);
        if (iconFont != null) {
            setTypeface(iconFont);
        }
    }

    private static synchronized Typeface getIconFont(Context context) {
        if (!sLoaded) {
            sLoaded = true;
            try {
                // Assets are read through the application context.
                sIconFont = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_PATH);
            } catch (Exception e) {
                sIconFont = null;
            }
        }
        return sIconFont;
    }
}
