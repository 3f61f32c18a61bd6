// Stand-in for Android-PickerView 4.1.x (contrarywind, not served by any registry): OnTimeSelectListener, told the confirmed date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
