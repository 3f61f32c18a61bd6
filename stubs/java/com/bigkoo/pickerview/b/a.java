/*
 * Stand-in for Android-PickerView 4.1.x (contrarywind, not served by any registry):
 * OptionsPickerBuilder under its obfuscated name and letters (alphabetical in the real names):
 * a build, b isCenterLabel, c isDialog, d isRestoreItem, e setBackgroundId, f setBgColor,
 * g setCancelColor, h setCancelText, i setContentTextSize, j setDividerColor,
 * k setOptionsSelectChangeListener, l setSelectOptions, m setSubmitColor, n setSubmitText,
 * o setTextColorCenter, p setTextColorOut, q setTitleBgColor, r setTitleText. The stand-in's
 * wheel is a plain NumberPicker, so the wheel styling options (b, d, e, i, j, o, p) change nothing.
 */
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.d.e_2;
import com.bigkoo.pickerview.f.d_2;

public class a {
    private final com.bigkoo.pickerview.c.a options = new com.bigkoo.pickerview.c.a();

    public a(Context context, e_2 listener) {
        options.context = context;
        options.optionsSelectListener = listener;
    }

    public <T> d_2<T> a() {
        return new d_2<>(options);
    }

    public a b(boolean isCenterLabel) {
        return this;
    }

    public a c(boolean isDialog) {
        options.isDialog = isDialog;
        return this;
    }

    public a d(boolean isRestoreItem) {
        return this;
    }

    public a e(int backgroundId) {
        return this;
    }

    public a f(int bgColorWheel) {
        options.bgColorWheel = bgColorWheel;
        return this;
    }

    public a g(int textColorCancel) {
        options.textColorCancel = textColorCancel;
        return this;
    }

    public a h(String textContentCancel) {
        options.textContentCancel = textContentCancel;
        return this;
    }

    public a i(int textSizeContent) {
        return this;
    }

    public a j(int dividerColor) {
        return this;
    }

    public a k(com.bigkoo.pickerview.d.d_2 listener) {
        options.optionsSelectChangeListener = listener;
        return this;
    }

    public a l(int option1, int option2) {
        options.option1 = option1;
        return this;
    }

    public a m(int textColorConfirm) {
        options.textColorConfirm = textColorConfirm;
        return this;
    }

    public a n(String textContentConfirm) {
        options.textContentConfirm = textContentConfirm;
        return this;
    }

    public a o(int textColorCenter) {
        return this;
    }

    public a p(int textColorOut) {
        return this;
    }

    public a q(int bgColorTitle) {
        options.bgColorTitle = bgColorTitle;
        return this;
    }

    public a r(String textContentTitle) {
        options.textContentTitle = textContentTitle;
        return this;
    }
}
