// Stand-in for the PictureSelector 1.x fork's bundled uCrop (not served by any registry): the click
// helper. Its name and its member's name are guessed from what the callers do.
package com.yalantis.ucrop.util;

public class Utils {
    private static long lastClickTime;

    /** True when called again within 800 ms of the last call that passed. */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long sinceLast = time - lastClickTime;
        if (sinceLast > 0 && sinceLast < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
