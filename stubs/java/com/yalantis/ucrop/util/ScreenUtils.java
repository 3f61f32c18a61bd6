// Stand-in for the PictureSelector 1.x fork's bundled uCrop (not served by any registry): the screen
// helper. Its name and its members' names are guessed from what the callers do.
package com.yalantis.ucrop.util;

import android.content.Context;

public class ScreenUtils {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** the status bar height in pixels, 0 when the system does not tell it */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
