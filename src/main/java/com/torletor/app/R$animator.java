/*
 * Maps each animator resource name to its int ID for use where Android resource APIs expect an
 * animator resource; the 17 values run one apart, in name order, from 2130837504 to 2130837520.
 */
package com.torletor.app;

public final class R$animator {
    /**
     * Lowest value in this class, 65536 above the first animation ID.
     */
    public static final int bg_music_list_loading = 2130837504;
    public static final int design_appbar_state_list_animator = 2130837505;
    public static final int design_fab_hide_motion_spec = 2130837506;
    public static final int design_fab_show_motion_spec = 2130837507;
    public static final int mtrl_btn_state_list_anim = 2130837508;
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837509;
    public static final int mtrl_card_state_list_anim = 2130837510;
    public static final int mtrl_chip_state_list_anim = 2130837511;
    public static final int mtrl_extended_fab_change_size_motion_spec = 2130837512;
    public static final int mtrl_extended_fab_hide_motion_spec = 2130837513;
    public static final int mtrl_extended_fab_show_motion_spec = 2130837514;
    public static final int mtrl_extended_fab_state_list_animator = 2130837515;
    public static final int mtrl_fab_hide_motion_spec = 2130837516;
    public static final int mtrl_fab_show_motion_spec = 2130837517;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837518;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837519;
    public static final int scale_with_alpha = 2130837520;

    /**
     * The empty private constructor keeps the class uninstantiable, so its fields are read only
     * statically.
     */
    private R$animator() {
    }
}
