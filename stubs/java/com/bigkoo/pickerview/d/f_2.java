// Stand-in for Android-PickerView 4.1.x (contrarywind, not served by any registry): OnTimeSelectChangeListener.onTimeSelectChanged under its obfuscated name, told each wheel change.
package com.bigkoo.pickerview.d;

import java.util.Date;

public interface f_2 {
    void a(Date date);
}
