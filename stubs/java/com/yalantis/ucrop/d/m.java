// Stand-in for the PictureSelector 1.x fork's bundled uCrop (not served by any registry): the click
// helper (obfuscated d.m).
package com.yalantis.ucrop.d;

public class m {
    private static long lastClickTime;

    /** isFastDoubleClick: true when called again within 800 ms of the last call that
     * passed. */
    public static synchronized boolean c() {
        long time = System.currentTimeMillis();
        long sinceLast = time - lastClickTime;
        if (sinceLast > 0 && sinceLast < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
