// Stand-in for Android-PickerView 4.1.x (contrarywind, not served by any registry): OnTimeSelectChangeListener, told each wheel change.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
