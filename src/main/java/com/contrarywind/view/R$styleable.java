package com.contrarywind.view;

public final class R$styleable {
    /**
     * Entries match the R$attr values in the same order, and each index constant below gives one
     * attribute's position in this array. For example, pickerview_wheelview_gravity = 2 selects
     * the third entry, which equals wheelview_gravity.
     */
    public static final int[] pickerview = {2130969929, 2130969930, 2130969931, 2130969932, 2130969933, 2130969934, 2130969935};
    public static final int pickerview_wheelview_dividerColor = 0;
    public static final int pickerview_wheelview_dividerWidth = 1;
    public static final int pickerview_wheelview_gravity = 2;
    public static final int pickerview_wheelview_lineSpacingMultiplier = 3;
    public static final int pickerview_wheelview_textColorCenter = 4;
    public static final int pickerview_wheelview_textColorOut = 5;
    public static final int pickerview_wheelview_textSize = 6;

    private R$styleable() {
    }
}
