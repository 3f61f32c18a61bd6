// Stand-in for the PictureSelector 1.x fork's bundled uCrop (not served by any registry): the screen
// helper (obfuscated d.k).
package com.yalantis.ucrop.d;

import android.content.Context;

public class k {
    /** dip2px */
    public static int a(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** the status bar height in pixels, 0 when the system does not tell it */
    public static int d(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
