/*
 * Creates the shared GlobalServices on first class load, so AppContext.setContext must run before.
 */
package com.common.globals;

import com.common.common.AppContext;

public class Globals extends AppContext {
    public static GlobalServices services;

    static {
        services = new GlobalServices();
    }
}
