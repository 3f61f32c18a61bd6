/*
 * A single string resource identifier, app_name.
 */
package com.contrarywind.view;

public final class R$string {
    public static final int app_name = 2131755077;

    private R$string() {
    }
}
