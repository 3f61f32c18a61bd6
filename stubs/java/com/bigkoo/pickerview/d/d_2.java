// Stand-in for Android-PickerView 4.1.x (contrarywind, not served by any registry): OnOptionsSelectChangeListener.onOptionsSelectChanged under its obfuscated name, told each wheel change.
package com.bigkoo.pickerview.d;

public interface d_2 {
    void a(int options1, int options2, int options3);
}
