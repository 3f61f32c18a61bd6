/*
 * View identifiers named center, left and right.
 */
package com.contrarywind.view;

public final class R$id {
    public static final int center = 2131296496;
    public static final int left = 2131297300;
    public static final int right = 2131298014;

    private R$id() {
    }
}
