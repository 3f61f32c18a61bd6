/*
 * Dimension resource identifiers for the picker's text size and the top bar's height, padding,
 * button text size and title text size.
 */
package com.contrarywind.view;

public final class R$dimen {
    public static final int pickerview_textsize = 2131165582;
    public static final int pickerview_topbar_btn_textsize = 2131165583;
    public static final int pickerview_topbar_height = 2131165584;
    public static final int pickerview_topbar_padding = 2131165585;
    public static final int pickerview_topbar_title_textsize = 2131165586;

    private R$dimen() {
    }
}
