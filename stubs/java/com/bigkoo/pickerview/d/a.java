// Stand-in for Android-PickerView 4.1.x (contrarywind, not served by any registry): CustomListener.customLayout(View) under its obfuscated name, handed the inflated custom layout.
package com.bigkoo.pickerview.d;

import android.view.View;

public interface a {
    void a(View v);
}
