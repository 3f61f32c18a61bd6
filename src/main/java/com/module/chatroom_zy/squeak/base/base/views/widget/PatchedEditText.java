/*
 * An AppCompatEditText that only forwards the two standard constructors and adds no behavior of
 * its own.
 */
package com.module.chatroom_zy.squeak.base.base.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框基类，PasteEditText 在其上加异常保护和粘贴回调
 */
public class PatchedEditText extends AppCompatEditText {

    public PatchedEditText(Context context) {
        super(context);
    }

    public PatchedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
