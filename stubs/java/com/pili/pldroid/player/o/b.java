// Stand-in for PLDroidPlayer 2.x (not served by any registry): o.b, the SDK's internal logger. Its real
// class and member names cannot be told, so the names the app's code uses are kept.
package com.pili.pldroid.player.o;

import android.util.Log;

public class b {
    public static void c(String tag, String msg) {
        Log.w(tag, msg);
    }
}
