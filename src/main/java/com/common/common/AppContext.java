/*
 * Holds the application Context in a static field that other classes read after setContext runs.
 */
package com.common.common;

import android.app.Application;
import android.content.Context;

public class AppContext {
    public static Context context;

    public static void setContext(Application _context) {
        AppContext.context = _context;
    }
}
