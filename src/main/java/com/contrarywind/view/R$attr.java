/*
 * Integer resource identifiers for the wheel view's custom attributes: divider colour and width,
 * gravity, line spacing, centre and outer text colour, and text size.
 */
package com.contrarywind.view;

public final class R$attr {
    public static final int wheelview_dividerColor = 2130969929;
    public static final int wheelview_dividerWidth = 2130969930;
    public static final int wheelview_gravity = 2130969931;
    public static final int wheelview_lineSpacingMultiplier = 2130969932;
    public static final int wheelview_textColorCenter = 2130969933;
    public static final int wheelview_textColorOut = 2130969934;
    public static final int wheelview_textSize = 2130969935;

    /**
     * The private constructor blocks instantiation; the class only holds constants.
     */
    private R$attr() {
    }
}
