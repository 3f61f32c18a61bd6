// Stand-in for SmartRefreshLayout 1.x (scwang, not served by any registry): DensityUtil under its obfuscated name; b = dp2px.
package com.scwang.smartrefresh.layout.c;

import android.content.res.Resources;

public class b {
    public static int b(float dp) {
        return (int) (0.5f + dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
