// Stand-in for Android-PickerView 4.1.x (contrarywind, not served by any registry): CustomListener, handed the inflated custom layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
