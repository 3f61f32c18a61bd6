/*
 * Colour resource identifiers for the picker: default and overlay backgrounds, top bar, time
 * button states, title, and the wheel's centre, divider and outer text colours.
 */
package com.contrarywind.view;

public final class R$color {
    public static final int pickerview_bgColor_default = 2131099996;
    public static final int pickerview_bgColor_overlay = 2131099997;
    public static final int pickerview_bg_topbar = 2131099998;
    public static final int pickerview_timebtn_nor = 2131099999;
    public static final int pickerview_timebtn_pre = 2131100000;
    public static final int pickerview_topbar_title = 2131100001;
    public static final int pickerview_wheelview_textcolor_center = 2131100002;
    public static final int pickerview_wheelview_textcolor_divider = 2131100003;
    public static final int pickerview_wheelview_textcolor_out = 2131100004;

    /**
     * Constants only; the class is not meant to be instantiated.
     */
    private R$color() {
    }
}
