/*
 * Holds five XML resource identifiers, file_paths and the standalone_badge variants, as
 * compile-time int constants in a final class with a private constructor.
 */
package com.luck.picture.lib;

public final class R$xml {
    public static final int file_paths = 2131951616;
    public static final int standalone_badge = 2131951621;
    public static final int standalone_badge_gravity_bottom_end = 2131951622;
    public static final int standalone_badge_gravity_bottom_start = 2131951623;
    public static final int standalone_badge_gravity_top_start = 2131951624;

    private R$xml() {
    }
}
