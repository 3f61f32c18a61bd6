/*
 * Holds the int identifiers of layout resources as public static final constants, so Android code
 * in com.luck.picture.lib can name a layout, for example when inflating a view or setting an
 * activity's content. The class has no state beyond these constants and no method but a private
 * constructor, so there is no call order to keep. Each field is initialised with a literal, which
 * makes it a compile-time constant: javac copies the number into every class that reads it, so a
 * changed value here reaches those callers only once they are recompiled as well.
 */
package com.luck.picture.lib;

/**
 * Final with only a private constructor, so it can be neither subclassed nor instantiated; callers
 * read the fields statically, as in R$layout.picture_activity_album.
 */
public final class R$layout {
    /**
     * Values rise strictly with the alphabetical order of the names, so no two fields share a
     * value. That matters wherever ids serve as switch case labels, where two equal constants
     * would not compile. Within this first run each next name is exactly one more, e.g.
     * abc_action_bar_title_item is 2131492877 and abc_action_bar_up_container is 2131492878.
     */
    public static final int abc_action_bar_title_item = 2131492877;
    public static final int abc_action_bar_up_container = 2131492878;
    public static final int abc_action_menu_item_layout = 2131492879;
    public static final int abc_action_menu_layout = 2131492880;
    public static final int abc_action_mode_bar = 2131492881;
    public static final int abc_action_mode_close_item_material = 2131492882;
    public static final int abc_activity_chooser_view = 2131492883;
    public static final int abc_activity_chooser_view_list_item = 2131492884;
    public static final int abc_alert_dialog_button_bar_material = 2131492885;
    public static final int abc_alert_dialog_material = 2131492886;
    public static final int abc_alert_dialog_title_material = 2131492887;
    public static final int abc_cascading_menu_item_layout = 2131492888;
    public static final int abc_dialog_title_material = 2131492889;
    public static final int abc_expanded_menu_layout = 2131492890;
    public static final int abc_list_menu_item_checkbox = 2131492891;
    public static final int abc_list_menu_item_icon = 2131492892;
    public static final int abc_list_menu_item_layout = 2131492893;
    public static final int abc_list_menu_item_radio = 2131492894;
    public static final int abc_popup_menu_header_item_layout = 2131492895;
    public static final int abc_popup_menu_item_layout = 2131492896;
    public static final int abc_screen_content_include = 2131492897;
    public static final int abc_screen_simple = 2131492898;
    public static final int abc_screen_simple_overlay_action_mode = 2131492899;
    public static final int abc_screen_toolbar = 2131492900;
    public static final int abc_search_dropdown_item_icons_2line = 2131492901;
    public static final int abc_search_view = 2131492902;
    public static final int abc_select_dialog_material = 2131492903;
    public static final int abc_tooltip = 2131492904;
    /**
     * The sequence jumps here: custom_dialog is 2131493046 while abc_tooltip above is 2131492904.
     * Code must therefore not treat the ids between two fields as a contiguous range, nor derive
     * one id from another by adding an offset.
     */
    public static final int custom_dialog = 2131493046;
    public static final int design_bottom_navigation_item = 2131493047;
    public static final int design_bottom_sheet_dialog = 2131493048;
    public static final int design_layout_snackbar = 2131493049;
    public static final int design_layout_snackbar_include = 2131493050;
    public static final int design_layout_tab_icon = 2131493051;
    public static final int design_layout_tab_text = 2131493052;
    public static final int design_menu_item_action_area = 2131493053;
    public static final int design_navigation_item = 2131493054;
    public static final int design_navigation_item_header = 2131493055;
    public static final int design_navigation_item_separator = 2131493056;
    public static final int design_navigation_item_subheader = 2131493057;
    public static final int design_navigation_menu = 2131493058;
    public static final int design_navigation_menu_item = 2131493059;
    public static final int design_text_input_end_icon = 2131493060;
    public static final int design_text_input_start_icon = 2131493061;
    /**
     * Sits alone at 2131493242, far from both the design_ run ending at 2131493061 and the mtrl_
     * run starting at 2131493298; like every field here it should be referenced by name, never by
     * its number.
     */
    public static final int layout_more_ope = 2131493242;
    public static final int mtrl_alert_dialog = 2131493298;
    public static final int mtrl_alert_dialog_actions = 2131493299;
    public static final int mtrl_alert_dialog_title = 2131493300;
    public static final int mtrl_alert_select_dialog_item = 2131493301;
    public static final int mtrl_alert_select_dialog_multichoice = 2131493302;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131493303;
    public static final int mtrl_calendar_day = 2131493304;
    public static final int mtrl_calendar_day_of_week = 2131493305;
    public static final int mtrl_calendar_days_of_week = 2131493306;
    public static final int mtrl_calendar_horizontal = 2131493307;
    public static final int mtrl_calendar_month = 2131493308;
    public static final int mtrl_calendar_month_labeled = 2131493309;
    public static final int mtrl_calendar_month_navigation = 2131493310;
    public static final int mtrl_calendar_months = 2131493311;
    public static final int mtrl_calendar_vertical = 2131493312;
    public static final int mtrl_calendar_year = 2131493313;
    public static final int mtrl_layout_snackbar = 2131493314;
    public static final int mtrl_layout_snackbar_include = 2131493315;
    public static final int mtrl_picker_actions = 2131493316;
    public static final int mtrl_picker_dialog = 2131493317;
    public static final int mtrl_picker_fullscreen = 2131493318;
    public static final int mtrl_picker_header_dialog = 2131493319;
    public static final int mtrl_picker_header_fullscreen = 2131493320;
    public static final int mtrl_picker_header_selection_text = 2131493321;
    public static final int mtrl_picker_header_title_text = 2131493322;
    public static final int mtrl_picker_header_toggle = 2131493323;
    public static final int mtrl_picker_text_input_date = 2131493324;
    public static final int mtrl_picker_text_input_date_range = 2131493325;
    /**
     * Another jump: mtrl_picker_text_input_date_range is 2131493325, but this run begins at
     * 2131493329, so even neighbouring names can be more than one apart.
     */
    public static final int notification_action = 2131493329;
    public static final int notification_action_tombstone = 2131493330;
    public static final int notification_media_action = 2131493331;
    public static final int notification_media_cancel_action = 2131493332;
    public static final int notification_template_big_media = 2131493333;
    public static final int notification_template_big_media_custom = 2131493334;
    public static final int notification_template_big_media_narrow = 2131493335;
    public static final int notification_template_big_media_narrow_custom = 2131493336;
    public static final int notification_template_custom_big = 2131493337;
    public static final int notification_template_icon_group = 2131493338;
    public static final int notification_template_lines_media = 2131493339;
    public static final int notification_template_media = 2131493340;
    public static final int notification_template_media_custom = 2131493341;
    public static final int notification_template_part_chronometer = 2131493342;
    public static final int notification_template_part_time = 2131493343;
    /**
     * This run is consecutive from 2131493367 up to picture_item_camera at 2131493378, then skips
     * to 2131493380 for picture_ucrop_activity_photobox, a step of two instead of one.
     */
    public static final int picture_activity_album = 2131493367;
    public static final int picture_activity_external_preview = 2131493368;
    public static final int picture_activity_image_grid = 2131493369;
    public static final int picture_activity_image_preview = 2131493370;
    public static final int picture_activity_multi_cutting = 2131493371;
    public static final int picture_activity_video_play = 2131493372;
    public static final int picture_album_folder_item = 2131493373;
    public static final int picture_alert_dialog = 2131493374;
    public static final int picture_fragment_image_preview = 2131493375;
    public static final int picture_gf_adapter_edit_list = 2131493376;
    public static final int picture_image_grid_item = 2131493377;
    public static final int picture_item_camera = 2131493378;
    public static final int picture_ucrop_activity_photobox = 2131493380;
    public static final int picture_ucrop_view = 2131493381;
    public static final int select_dialog_item_material = 2131493392;
    public static final int select_dialog_multichoice_material = 2131493393;
    public static final int select_dialog_singlechoice_material = 2131493394;
    public static final int support_simple_spinner_dropdown_item = 2131493396;
    /**
     * Among the test_ names the step changes between one and two: test_action_chip is 2131493397,
     * test_design_checkbox 2131493399 and test_reflow_chipgroup 2131493401, after which
     * test_toolbar through text_view_without_line_height rise by one each.
     */
    public static final int test_action_chip = 2131493397;
    public static final int test_design_checkbox = 2131493399;
    public static final int test_reflow_chipgroup = 2131493401;
    public static final int test_toolbar = 2131493402;
    public static final int test_toolbar_custom_background = 2131493403;
    public static final int test_toolbar_elevation = 2131493404;
    public static final int test_toolbar_surface = 2131493405;
    public static final int text_view_with_line_height_from_appearance = 2131493406;
    public static final int text_view_with_line_height_from_layout = 2131493407;
    public static final int text_view_with_line_height_from_style = 2131493408;
    public static final int text_view_with_theme_line_height = 2131493409;
    public static final int text_view_without_line_height = 2131493410;
    /**
     * The largest value in the class, 2131493441, follows text_view_without_line_height at
     * 2131493410; names sorting after it would get larger values still under the same ordering.
     */
    public static final int wind_base_dialog_xml = 2131493441;

    /**
     * Empty and private, it stops any code outside the class from writing new R$layout(); the
     * class itself never calls it either.
     */
    private R$layout() {
    }
}
