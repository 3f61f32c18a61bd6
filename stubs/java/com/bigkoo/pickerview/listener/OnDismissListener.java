// Stand-in for Android-PickerView 4.1.x (contrarywind, not served by any registry): OnDismissListener, told the picker that closed.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
