// Stand-in for Android-PickerView 4.1.x (contrarywind, not served by any registry): OnTimeSelectListener.onTimeSelect under its obfuscated name, told the confirmed date.
package com.bigkoo.pickerview.d;

import android.view.View;

import java.util.Date;

public interface g_2 {
    void a(Date date, View v);
}
