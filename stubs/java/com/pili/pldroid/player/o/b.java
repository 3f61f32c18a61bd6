// Stand-in for PLDroidPlayer 2.x (not served by any registry): the SDK's logger (obfuscated o.b).
package com.pili.pldroid.player.o;

import android.util.Log;

public class b {
    public static void c(String tag, String msg) {
        Log.w(tag, msg);
    }
}
