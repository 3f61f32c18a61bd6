// Stand-in for Android-PickerView 4.1.x (contrarywind, not served by any registry): OnDismissListener.onDismiss(Object) under its obfuscated name, told the picker that closed.
package com.bigkoo.pickerview.d;

public interface c_2 {
    void a(Object o);
}
