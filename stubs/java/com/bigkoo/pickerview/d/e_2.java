// Stand-in for Android-PickerView 4.1.x (contrarywind, not served by any registry): OnOptionsSelectListener.onOptionsSelect under its obfuscated name, told the confirmed options.
package com.bigkoo.pickerview.d;

import android.view.View;

public interface e_2 {
    void a(int options1, int options2, int options3, View v);
}
