/*
 * Holds one int identifier per animation resource, keyed by the resource name, so code can pass a
 * named constant wherever Android resource APIs expect an animation resource ID. The class has
 * only constants and a private constructor, so callers read its fields through the class name and
 * never create an instance. Each value is one more than the one before, running from 2130771968 to
 * 2130772054 across 87 names.
 */
package com.torletor.app;

/**
 * Every field is a static final int set from a literal, which makes it a compile-time constant:
 * javac copies the value into each class that reads it, so a class compiled against an older value
 * keeps that value until it is recompiled, and the fields can serve as switch case labels.
 */
public final class R$anim {
    /**
     * First and lowest value of the range; abc_fade_out follows at 2130771969, and each later name
     * adds one in sorted name order.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int activity_close = 2130771980;
    public static final int activity_open = 2130771981;
    public static final int anim_btn_zoom = 2130771982;
    /**
     * Worked check on the spacing: this name sits fifteen entries after abc_fade_in, and its value
     * 2130771983 is exactly 2130771968 plus 15.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771983;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771984;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771985;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771986;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771987;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771988;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771989;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771990;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771991;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771992;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771993;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771994;
    public static final int design_bottom_sheet_slide_in = 2130771995;
    public static final int design_bottom_sheet_slide_out = 2130771996;
    public static final int design_snackbar_in = 2130771997;
    public static final int design_snackbar_out = 2130771998;
    public static final int dialog_enter = 2130771999;
    public static final int dialog_exit = 2130772000;
    public static final int fade = 2130772001;
    public static final int following = 2130772002;
    public static final int followingreduce = 2130772003;
    public static final int hold = 2130772004;
    public static final int item_animation_from_bottom = 2130772005;
    public static final int layout_animation_from_bottom = 2130772006;
    public static final int loading_anim = 2130772007;
    public static final int modal_in = 2130772008;
    public static final int modal_out = 2130772009;
    public static final int mtrl_bottom_sheet_slide_in = 2130772010;
    public static final int mtrl_bottom_sheet_slide_out = 2130772011;
    public static final int mtrl_card_lowers_interpolator = 2130772012;
    public static final int no_scale_anim = 2130772013;
    public static final int out_to_hide = 2130772014;
    public static final int out_to_left = 2130772015;
    public static final int out_to_left_interpolator = 2130772016;
    public static final int out_to_right = 2130772017;
    public static final int pickerview_dialog_scale_in = 2130772018;
    public static final int pickerview_dialog_scale_out = 2130772019;
    public static final int pickerview_slide_in_bottom = 2130772020;
    public static final int pickerview_slide_out_bottom = 2130772021;
    public static final int popup_in = 2130772022;
    public static final int popup_in_one = 2130772023;
    public static final int popup_out = 2130772024;
    public static final int popup_out_back = 2130772025;
    public static final int popup_out_one = 2130772026;
    public static final int pw_push_bottom_in = 2130772027;
    public static final int pw_push_bottom_out = 2130772028;
    public static final int rotate_once = 2130772029;
    public static final int rotate_repeat = 2130772030;
    public static final int scale_repeat = 2130772031;
    public static final int scale_to_dispear = 2130772032;
    public static final int scale_to_dispear_no_totate = 2130772033;
    /**
     * The suffixed names are separate constants with their own IDs, one and two above
     * scale_to_dispear_no_totate, so code must use the exact field name it needs.
     */
    public static final int scale_to_dispear_no_totate1 = 2130772034;
    public static final int scale_to_dispear_no_totate2 = 2130772035;
    public static final int scale_to_show = 2130772036;
    public static final int scale_to_show_no_totate = 2130772037;
    public static final int scale_to_show_no_totate_stop_1_second = 2130772038;
    public static final int scale_to_show_no_totate_zoom = 2130772039;
    public static final int scale_zoom_out = 2130772040;
    public static final int shake = 2130772041;
    public static final int shake1 = 2130772042;
    public static final int slide_bottom_in = 2130772043;
    public static final int slide_bottom_out = 2130772044;
    public static final int slide_left_in = 2130772045;
    public static final int slide_left_out = 2130772046;
    public static final int slide_right_in = 2130772047;
    public static final int slide_right_out = 2130772048;
    public static final int toast_enter = 2130772049;
    public static final int toast_out = 2130772050;
    public static final int translate_dialog_exit = 2130772051;
    public static final int translate_dialog_in = 2130772052;
    public static final int update_app_window_in = 2130772053;
    /**
     * Last and highest value, 86 above abc_fade_in, which matches the 87 constants in the class
     * with no gaps or repeats.
     */
    public static final int update_app_window_out = 2130772054;

    /**
     * Private so nothing outside the class can create an instance; together with final, this
     * leaves the class as a plain holder for the constants.
     */
    private R$anim() {
    }
}
