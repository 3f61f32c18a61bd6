/*
 * Holds one raw resource identifier, music, as a compile-time int constant read statically by
 * name.
 */
package com.luck.picture.lib;

public final class R$raw {
    public static final int music = 2131689474;

    private R$raw() {
    }
}
