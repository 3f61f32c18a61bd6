/*
 * Holds the int identifiers of string resources as public static final constants, which Android
 * code passes to calls such as Context.getString to get the text. The class keeps no state and has
 * no method but a private constructor, so nothing depends on call order. Because each field is set
 * from a literal, it is a compile-time constant that javac inlines into every reader, so callers
 * compiled earlier keep the old number until they are rebuilt.
 */
package com.luck.picture.lib;

/**
 * Final with only a private constructor, so it is never subclassed or instantiated and serves only
 * as a namespace of string ids.
 */
public final class R$string {
    /**
     * Values rise strictly as the names go alphabetically, so every value is distinct and any of
     * them can serve as a switch case label beside the others. This abc_ run is consecutive, 27
     * names from 2131755031 to abc_toolbar_collapse_description at 2131755057.
     */
    public static final int abc_action_bar_home_description = 2131755031;
    public static final int abc_action_bar_up_description = 2131755032;
    public static final int abc_action_menu_overflow_description = 2131755033;
    public static final int abc_action_mode_done = 2131755034;
    public static final int abc_activity_chooser_view_see_all = 2131755035;
    public static final int abc_activitychooserview_choose_application = 2131755036;
    public static final int abc_capital_off = 2131755037;
    public static final int abc_capital_on = 2131755038;
    public static final int abc_menu_alt_shortcut_label = 2131755039;
    public static final int abc_menu_ctrl_shortcut_label = 2131755040;
    public static final int abc_menu_delete_shortcut_label = 2131755041;
    public static final int abc_menu_enter_shortcut_label = 2131755042;
    public static final int abc_menu_function_shortcut_label = 2131755043;
    public static final int abc_menu_meta_shortcut_label = 2131755044;
    public static final int abc_menu_shift_shortcut_label = 2131755045;
    public static final int abc_menu_space_shortcut_label = 2131755046;
    public static final int abc_menu_sym_shortcut_label = 2131755047;
    public static final int abc_prepend_shortcut_label = 2131755048;
    public static final int abc_search_hint = 2131755049;
    public static final int abc_searchview_description_clear = 2131755050;
    public static final int abc_searchview_description_query = 2131755051;
    public static final int abc_searchview_description_search = 2131755052;
    public static final int abc_searchview_description_submit = 2131755053;
    public static final int abc_searchview_description_voice = 2131755054;
    public static final int abc_shareactionprovider_share_with = 2131755055;
    public static final int abc_shareactionprovider_share_with_application = 2131755056;
    public static final int abc_toolbar_collapse_description = 2131755057;
    /**
     * After the abc_ run the numbers jump: app_name is 2131755077, twenty more than 2131755057,
     * and appbar_scrolling_view_behavior is 2131755080. Code must not derive one string id from
     * another by arithmetic.
     */
    public static final int app_name = 2131755077;
    public static final int appbar_scrolling_view_behavior = 2131755080;
    public static final int bottom_sheet_behavior = 2131755103;
    public static final int character_counter_content_description = 2131755125;
    public static final int character_counter_overflowed_content_description = 2131755126;
    public static final int character_counter_pattern = 2131755127;
    public static final int chip_text = 2131755130;
    public static final int clear_text_end_icon_content_description = 2131755135;
    public static final int error_icon_content_description = 2131755205;
    public static final int exposed_dropdown_menu_content_description = 2131755207;
    public static final int fab_transformation_scrim_behavior = 2131755208;
    public static final int fab_transformation_sheet_behavior = 2131755209;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755264;
    public static final int icon_content_description = 2131755435;
    /**
     * The label_ names are not consecutive: label_confirm is 2131755479, label_delete 2131755482
     * and label_photo 2131755495.
     */
    public static final int label_confirm = 2131755479;
    public static final int label_delete = 2131755482;
    public static final int label_photo = 2131755495;
    /**
     * mtrl_badge_numberless_content_description is 2131755718 and
     * mtrl_chip_close_icon_content_description 2131755719, but the next,
     * mtrl_exceed_max_badge_number_suffix, is 2131755721. From there the 31 mtrl_picker_ names
     * rise by one up to 2131755752.
     */
    public static final int mtrl_badge_numberless_content_description = 2131755718;
    public static final int mtrl_chip_close_icon_content_description = 2131755719;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131755721;
    public static final int mtrl_picker_a11y_next_month = 2131755722;
    public static final int mtrl_picker_a11y_prev_month = 2131755723;
    public static final int mtrl_picker_announce_current_selection = 2131755724;
    public static final int mtrl_picker_cancel = 2131755725;
    public static final int mtrl_picker_confirm = 2131755726;
    public static final int mtrl_picker_date_header_selected = 2131755727;
    public static final int mtrl_picker_date_header_title = 2131755728;
    public static final int mtrl_picker_date_header_unselected = 2131755729;
    public static final int mtrl_picker_day_of_week_column_header = 2131755730;
    public static final int mtrl_picker_invalid_format = 2131755731;
    public static final int mtrl_picker_invalid_format_example = 2131755732;
    public static final int mtrl_picker_invalid_format_use = 2131755733;
    public static final int mtrl_picker_invalid_range = 2131755734;
    public static final int mtrl_picker_navigate_to_year_description = 2131755735;
    public static final int mtrl_picker_out_of_range = 2131755736;
    public static final int mtrl_picker_range_header_only_end_selected = 2131755737;
    public static final int mtrl_picker_range_header_only_start_selected = 2131755738;
    public static final int mtrl_picker_range_header_selected = 2131755739;
    public static final int mtrl_picker_range_header_title = 2131755740;
    public static final int mtrl_picker_range_header_unselected = 2131755741;
    public static final int mtrl_picker_save = 2131755742;
    public static final int mtrl_picker_text_input_date_hint = 2131755743;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131755744;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131755745;
    public static final int mtrl_picker_text_input_day_abbr = 2131755746;
    public static final int mtrl_picker_text_input_month_abbr = 2131755747;
    public static final int mtrl_picker_text_input_year_abbr = 2131755748;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755749;
    public static final int mtrl_picker_toggle_to_day_selection = 2131755750;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131755751;
    public static final int mtrl_picker_toggle_to_year_selection = 2131755752;
    /**
     * password_toggle_content_description and the four path_ names that follow form one
     * consecutive run, 2131755851 through 2131755855.
     */
    public static final int password_toggle_content_description = 2131755851;
    public static final int path_password_eye = 2131755852;
    public static final int path_password_eye_mask_strike_through = 2131755853;
    public static final int path_password_eye_mask_visible = 2131755854;
    public static final int path_password_strike_through = 2131755855;
    /**
     * The picture_ names form a consecutive run of 20, from picture at 2131755888 to
     * picture_show_photo at 2131755907, so within this run each id is one more than the name above
     * it.
     */
    public static final int picture = 2131755888;
    public static final int picture_cancel = 2131755889;
    public static final int picture_completed = 2131755890;
    public static final int picture_determine = 2131755891;
    public static final int picture_done = 2131755892;
    public static final int picture_done_front_num = 2131755893;
    public static final int picture_lately_image = 2131755894;
    public static final int picture_lately_video = 2131755895;
    public static final int picture_message_max_num = 2131755896;
    public static final int picture_message_video_max_num = 2131755897;
    public static final int picture_min_img_num = 2131755898;
    public static final int picture_min_video_num = 2131755899;
    public static final int picture_no_photo = 2131755900;
    public static final int picture_no_video = 2131755901;
    public static final int picture_please = 2131755902;
    public static final int picture_please_select = 2131755903;
    public static final int picture_preview = 2131755904;
    public static final int picture_select_photo = 2131755905;
    public static final int picture_select_video = 2131755906;
    public static final int picture_show_photo = 2131755907;
    /**
     * search_menu_title and sel_all are adjacent, 2131755980 and 2131755981, though the previous
     * value, 2131755907, is well below them.
     */
    public static final int search_menu_title = 2131755980;
    public static final int sel_all = 2131755981;
    public static final int status_bar_notification_info_overflow = 2131756024;
    /**
     * The two ucrop_ names close the class at 2131756093 and 2131756094, the largest values here,
     * after status_bar_notification_info_overflow at 2131756024.
     */
    public static final int ucrop_error_input_data_is_absent = 2131756093;
    public static final int ucrop_image_crop = 2131756094;

    /**
     * Private and empty, so no code outside the class can create an instance; the class never
     * calls it.
     */
    private R$string() {
    }
}
