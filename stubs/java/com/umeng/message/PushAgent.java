/*
 * Stand-in for Umeng Push's PushAgent (not served by any registry): plain stand-in for a remote
 * push service; onAppStart() has nothing to report to here.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void onAppStart() {
    }
}
