// Stand-in for SmartRefreshLayout 1.x (scwang, not served by any registry): DensityUtil.dp2px.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {
    public static int dp2px(float dp) {
        return (int) (0.5f + dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
