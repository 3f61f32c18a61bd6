/*
 * Stand-in for Android-PickerView 4.1.x (contrarywind, not served by any registry):
 * TimePickerBuilder under its obfuscated name and letters (alphabetical in the real names):
 * a build, b isCenterLabel, c isCyclic, d setCancelText, e setContentTextSize, f setDate,
 * g setDividerColor, h setLabel, i setLayoutRes, j setLineSpacingMultiplier, k setRangDate,
 * l setSubmitText, m setTextXOffset, n setTimeSelectChangeListener, o setType. The stand-in's
 * wheels are plain NumberPickers, so the wheel styling options (b, e, g, j, m) change nothing.
 */
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.d.f_2;
import com.bigkoo.pickerview.d.g_2;
import com.bigkoo.pickerview.f.e_2;

import java.util.Calendar;

public class b {
    private final com.bigkoo.pickerview.c.a options = new com.bigkoo.pickerview.c.a();

    public b(Context context, g_2 listener) {
        options.context = context;
        options.timeSelectListener = listener;
    }

    public e_2 a() {
        return new e_2(options);
    }

    public b b(boolean isCenterLabel) {
        return this;
    }

    public b c(boolean cyclic) {
        options.cyclic = cyclic;
        return this;
    }

    public b d(String textContentCancel) {
        options.textContentCancel = textContentCancel;
        return this;
    }

    public b e(int textSizeContent) {
        return this;
    }

    public b f(Calendar date) {
        options.date = date;
        return this;
    }

    public b g(int dividerColor) {
        return this;
    }

    public b h(String year, String month, String day, String hours, String minutes, String seconds) {
        options.labels = new String[]{year, month, day, hours, minutes, seconds};
        return this;
    }

    public b i(int layoutRes, com.bigkoo.pickerview.d.a customListener) {
        options.layoutRes = layoutRes;
        options.customListener = customListener;
        return this;
    }

    public b j(float lineSpacingMultiplier) {
        return this;
    }

    public b k(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    public b l(String textContentConfirm) {
        options.textContentConfirm = textContentConfirm;
        return this;
    }

    public b m(int xOffsetYear, int xOffsetMonth, int xOffsetDay, int xOffsetHours, int xOffsetMinutes, int xOffsetSeconds) {
        return this;
    }

    public b n(f_2 listener) {
        options.timeSelectChangeListener = listener;
        return this;
    }

    public b o(boolean[] type) {
        options.type = type;
        return this;
    }
}
