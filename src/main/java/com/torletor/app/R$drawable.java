/*
 * Maps drawable names to fixed int values: each public static final int field pairs one name with
 * one number, and the class has no state or methods beyond these constants. Every value shares the
 * upper half 0x7f08, and the lower half counts up by one from 0x0006 at the first field to 0x031d
 * at the last, so the 792 fields fill one unbroken run with no two values alike. Names are listed
 * in character order, where an underscore sorts after digits but before lowercase letters, so a
 * field's value matches its place in that sorted list. Each field is a compile-time constant, so
 * code that reads one gets the number copied in when that code is compiled.
 */
package com.torletor.app;

/**
 * Final, and its only constructor is private, so the class can be neither subclassed nor
 * instantiated and is used only through static reads such as R$drawable.icon. Because the fields
 * are compile-time constants, they can serve as case labels in a switch. Values strictly increase
 * down the listing, so turning a value back into a name always gives exactly one answer.
 */
public final class R$drawable {
  /**
   * Listed first because '_' (0x5F) sorts before every lowercase letter (from 0x61 up). The lower
   * half starts at 6, not 0. Printed in decimal, 0x7f080006 is 2131230726, that is 0x7f080000
   * (2131230720) plus 6; a value is positive because 0x7f leaves the sign bit clear.
   */
  public static final int _xpopup_round3_bg = 0x7f080006;

  public static final int _xpopup_round3_dark_bg = 0x7f080007;

  public static final int _xpopup_shadow = 0x7f080008;

  /**
   * The abc_ names run from 0x0009 here to abc_vector_test at 0x005e: 0x5e minus 0x09, plus 1,
   * gives 86 consecutive values, one for each abc_ field.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080009;

  public static final int abc_action_bar_item_background_material = 0x7f08000a;

  public static final int abc_btn_borderless_material = 0x7f08000b;

  public static final int abc_btn_check_material = 0x7f08000c;

  public static final int abc_btn_check_material_anim = 0x7f08000d;

  /**
   * The suffixes 000 and 015 are zero-padded to the same width, so character order matches numeric
   * order and the values come out as 0x0e and then 0x0f.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000e;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000f;

  public static final int abc_btn_colored_material = 0x7f080010;

  public static final int abc_btn_default_mtrl_shape = 0x7f080011;

  public static final int abc_btn_radio_material = 0x7f080012;

  public static final int abc_btn_radio_material_anim = 0x7f080013;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080014;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080015;

  /**
   * Same padding rule with five digits: 00001 sorts before 00012, giving 0x16 and then 0x17.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080016;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080017;

  public static final int abc_cab_background_internal_bg = 0x7f080018;

  public static final int abc_cab_background_top_material = 0x7f080019;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001a;

  public static final int abc_control_background_material = 0x7f08001b;

  public static final int abc_dialog_material_background = 0x7f08001c;

  public static final int abc_edit_text_material = 0x7f08001d;

  public static final int abc_ic_ab_back_material = 0x7f08001e;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001f;

  public static final int abc_ic_clear_material = 0x7f080020;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080021;

  public static final int abc_ic_go_search_api_material = 0x7f080022;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080023;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080024;

  public static final int abc_ic_menu_overflow_material = 0x7f080025;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080026;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080027;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080028;

  public static final int abc_ic_search_api_material = 0x7f080029;

  public static final int abc_ic_star_black_16dp = 0x7f08002a;

  public static final int abc_ic_star_black_36dp = 0x7f08002b;

  public static final int abc_ic_star_black_48dp = 0x7f08002c;

  public static final int abc_ic_star_half_black_16dp = 0x7f08002d;

  public static final int abc_ic_star_half_black_36dp = 0x7f08002e;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002f;

  public static final int abc_ic_voice_search_api_material = 0x7f080030;

  public static final int abc_item_background_holo_dark = 0x7f080031;

  public static final int abc_item_background_holo_light = 0x7f080032;

  public static final int abc_list_divider_material = 0x7f080033;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080034;

  public static final int abc_list_focused_holo = 0x7f080035;

  public static final int abc_list_longpressed_holo = 0x7f080036;

  public static final int abc_list_pressed_holo_dark = 0x7f080037;

  public static final int abc_list_pressed_holo_light = 0x7f080038;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080039;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f08003a;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f08003b;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08003c;

  public static final int abc_list_selector_holo_dark = 0x7f08003d;

  public static final int abc_list_selector_holo_light = 0x7f08003e;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003f;

  public static final int abc_popup_background_mtrl_mult = 0x7f080040;

  public static final int abc_ratingbar_indicator_material = 0x7f080041;

  public static final int abc_ratingbar_material = 0x7f080042;

  public static final int abc_ratingbar_small_material = 0x7f080043;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080044;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080045;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080046;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080047;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080048;

  public static final int abc_seekbar_thumb_material = 0x7f080049;

  public static final int abc_seekbar_tick_mark_material = 0x7f08004a;

  public static final int abc_seekbar_track_material = 0x7f08004b;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004c;

  public static final int abc_spinner_textfield_background_material = 0x7f08004d;

  public static final int abc_switch_thumb_material = 0x7f08004e;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004f;

  public static final int abc_tab_indicator_material = 0x7f080050;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080051;

  public static final int abc_text_cursor_material = 0x7f080052;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080053;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080054;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080055;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080056;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080057;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080058;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080059;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f08005a;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005b;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005c;

  public static final int abc_textfield_search_material = 0x7f08005d;

  public static final int abc_vector_test = 0x7f08005e;

  /**
   * Follows abc_vector_test (0x5e) with 0x5f, because the second character 'c' sorts after 'b'.
   */
  public static final int action_sheet_bg = 0x7f08005f;

  public static final int active_gif = 0x7f080060;

  public static final int age_bg = 0x7f080061;

  public static final int avd_hide_password = 0x7f080062;

  public static final int avd_show_password = 0x7f080063;

  public static final int back = 0x7f080064;

  public static final int bannerdark_radius = 0x7f080065;

  public static final int bannerwhite_radius = 0x7f080066;

  public static final int base_dialog2_bottom_shape_bg = 0x7f080067;

  public static final int base_shape_4cffffff_circle = 0x7f080068;

  public static final int base_shape_73fdff_circle = 0x7f080069;

  public static final int base_shape_f5f5f5_rectangle_30 = 0x7f08006a;

  public static final int base_shape_f5f5f5_rectangle_45 = 0x7f08006b;

  public static final int base_shape_ffffff_circle = 0x7f08006c;

  public static final int base_shape_party_game_cancel_dialog = 0x7f08006d;

  public static final int base_shape_selector_f5f5f5_oval = 0x7f08006e;

  /**
   * Comes after the base_shape names because its second character 'e' sorts after 'a'.
   */
  public static final int beckoningvalue = 0x7f08006f;

  /**
   * Start of the bg_ run, which goes from 0x0070 here to bg_yh_mgr at 0x010c: 0x10c minus 0x70,
   * plus 1, gives 157 values.
   */
  public static final int bg_annular_000000 = 0x7f080070;

  public static final int bg_att_flow = 0x7f080071;

  public static final int bg_b_red = 0x7f080072;

  public static final int bg_black_rec = 0x7f080073;

  public static final int bg_blue_radius_22 = 0x7f080074;

  public static final int bg_bottomshap_white = 0x7f080075;

  public static final int bg_bottomwhiteshape10 = 0x7f080076;

  public static final int bg_browser_title = 0x7f080077;

  public static final int bg_chat_left = 0x7f080078;

  public static final int bg_chat_right_white = 0x7f080079;

  public static final int bg_chat_trans = 0x7f08007a;

  public static final int bg_circle_000000_80 = 0x7f08007b;

  public static final int bg_circle_7ab5ff = 0x7f08007c;

  public static final int bg_circle_80000000 = 0x7f08007d;

  public static final int bg_circle_8010bfaf = 0x7f08007e;

  public static final int bg_circle_f5f5f5 = 0x7f08007f;

  public static final int bg_circle_ff2f92 = 0x7f080080;

  public static final int bg_circle_ff8ad8 = 0x7f080081;

  /**
   * Directly follows bg_circle_ff8ad8 because a name that is a prefix of a longer one always sorts
   * first.
   */
  public static final int bg_circle_ff8ad8_20dp = 0x7f080082;

  public static final int bg_circle_fffc79 = 0x7f080083;

  public static final int bg_circle_gary = 0x7f080084;

  public static final int bg_circle_white = 0x7f080085;

  public static final int bg_common_dialog = 0x7f080086;

  public static final int bg_cor_yellow = 0x7f080087;

  public static final int bg_create_room = 0x7f080088;

  public static final int bg_dark_corner = 0x7f080089;

  public static final int bg_dark_corner_one = 0x7f08008a;

  public static final int bg_dark_shape_corner = 0x7f08008b;

  public static final int bg_dialog_room_password = 0x7f08008c;

  public static final int bg_ffffff_30_radius_14 = 0x7f08008d;

  public static final int bg_ffffff_30_radius_22 = 0x7f08008e;

  public static final int bg_gift_container_right = 0x7f08008f;

  public static final int bg_gift_normal = 0x7f080090;

  public static final int bg_gift_popup_give = 0x7f080091;

  public static final int bg_gift_popup_parcel_cancel = 0x7f080092;

  public static final int bg_giftsselected = 0x7f080093;

  public static final int bg_gradient_add_friend = 0x7f080094;

  public static final int bg_gradient_invite = 0x7f080095;

  public static final int bg_gray_radius_14 = 0x7f080096;

  public static final int bg_gray_radius_22 = 0x7f080097;

  public static final int bg_grayshape = 0x7f080098;

  public static final int bg_guest_operation_panel = 0x7f080099;

  public static final int bg_half_rec = 0x7f08009a;

  public static final int bg_identity_corner = 0x7f08009b;

  public static final int bg_input_create_party_name = 0x7f08009c;

  public static final int bg_l_dark = 0x7f08009d;

  public static final int bg_l_ll = 0x7f08009e;

  public static final int bg_l_mofi = 0x7f08009f;

  public static final int bg_l_mr = 0x7f0800a0;

  public static final int bg_l_pink = 0x7f0800a1;

  public static final int bg_l_pink_b = 0x7f0800a2;

  public static final int bg_l_pink_corner = 0x7f0800a3;

  public static final int bg_l_pink_v = 0x7f0800a4;

  public static final int bg_l_yellow = 0x7f0800a5;

  public static final int bg_l_yz = 0x7f0800a6;

  public static final int bg_light_dark_corner = 0x7f0800a7;

  public static final int bg_light_pink_circle = 0x7f0800a8;

  public static final int bg_light_red_corner = 0x7f0800a9;

  public static final int bg_limit_corner = 0x7f0800aa;

  public static final int bg_line = 0x7f0800ab;

  public static final int bg_media_chat = 0x7f0800ac;

  public static final int bg_mobile = 0x7f0800ad;

  public static final int bg_my_room_list_panel = 0x7f0800ae;

  public static final int bg_my_room_user_info_panel = 0x7f0800af;

  public static final int bg_my_voice_tag = 0x7f0800b0;

  public static final int bg_online = 0x7f0800b1;

  public static final int bg_opt_more = 0x7f0800b2;

  public static final int bg_ovel = 0x7f0800b3;

  public static final int bg_ovel_dark = 0x7f0800b4;

  public static final int bg_ovel_green = 0x7f0800b5;

  public static final int bg_ovel_pink = 0x7f0800b6;

  public static final int bg_parcel_consume_num = 0x7f0800b7;

  public static final int bg_parcel_wear_use = 0x7f0800b8;

  public static final int bg_party_finish_dialog = 0x7f0800b9;

  public static final int bg_party_gift_popup_treasure_box_about = 0x7f0800ba;

  public static final int bg_party_introduce_btn = 0x7f0800bb;

  public static final int bg_party_join_seat_ok = 0x7f0800bc;

  public static final int bg_pink = 0x7f0800bd;

  public static final int bg_pink_40 = 0x7f0800be;

  public static final int bg_pink_bak = 0x7f0800bf;

  public static final int bg_pink_radius_14 = 0x7f0800c0;

  public static final int bg_pink_radius_22 = 0x7f0800c1;

  public static final int bg_pink_radius_6 = 0x7f0800c2;

  public static final int bg_pink_stroke_left = 0x7f0800c3;

  public static final int bg_pink_stroke_right = 0x7f0800c4;

  public static final int bg_pink_two = 0x7f0800c5;

  public static final int bg_qq = 0x7f0800c6;

  public static final int bg_rbgender = 0x7f0800c7;

  public static final int bg_record = 0x7f0800c8;

  public static final int bg_rect_pink_top = 0x7f0800c9;

  public static final int bg_rightangle_gradient = 0x7f0800ca;

  public static final int bg_room_background = 0x7f0800cb;

  public static final int bg_rz_corner = 0x7f0800cc;

  public static final int bg_seekbar = 0x7f0800cd;

  public static final int bg_sex_boy = 0x7f0800ce;

  public static final int bg_sex_gril = 0x7f0800cf;

  public static final int bg_shade = 0x7f0800d0;

  public static final int bg_shade_bak = 0x7f0800d1;

  public static final int bg_shape_bluepay = 0x7f0800d2;

  public static final int bg_shape_card = 0x7f0800d3;

  public static final int bg_shape_chat_time = 0x7f0800d4;

  public static final int bg_shape_corner = 0x7f0800d5;

  public static final int bg_shape_dark = 0x7f0800d6;

  public static final int bg_shape_dark_band = 0x7f0800d7;

  public static final int bg_shape_dark_three = 0x7f0800d8;

  public static final int bg_shape_dark_two = 0x7f0800d9;

  public static final int bg_shape_ff2f92 = 0x7f0800da;

  public static final int bg_shape_game_dialog = 0x7f0800db;

  public static final int bg_shape_gray = 0x7f0800dc;

  public static final int bg_shape_gray_corner_9 = 0x7f0800dd;

  public static final int bg_shape_kbzpay = 0x7f0800de;

  public static final int bg_shape_light_green = 0x7f0800df;

  public static final int bg_shape_light_red = 0x7f0800e0;

  public static final int bg_shape_light_red_two = 0x7f0800e1;

  public static final int bg_shape_light_yellow = 0x7f0800e2;

  public static final int bg_shape_ns = 0x7f0800e3;

  public static final int bg_shape_pink = 0x7f0800e4;

  public static final int bg_shape_pink_corner_2 = 0x7f0800e5;

  public static final int bg_shape_rec = 0x7f0800e6;

  public static final int bg_shape_rec_attention = 0x7f0800e7;

  public static final int bg_shape_rec_dark = 0x7f0800e8;

  public static final int bg_shape_rec_two = 0x7f0800e9;

  public static final int bg_shape_sj = 0x7f0800ea;

  public static final int bg_shape_sp = 0x7f0800eb;

  public static final int bg_shape_tran = 0x7f0800ec;

  public static final int bg_shape_tran_dark = 0x7f0800ed;

  public static final int bg_shape_white10 = 0x7f0800ee;

  /**
   * Sorts after bg_shape_white10 (0x0ee) even though 5 is smaller than 10: names are compared
   * character by character, and '5' beats '1', so numeric suffixes of different widths do not sort
   * by size.
   */
  public static final int bg_shape_white5 = 0x7f0800ef;

  /**
   * Takes 0x0f0 after bg_shape_white5 because 'g' (0x67) sorts after '_' (0x5F), so every
   * bg_shape_ name comes before this run-together one.
   */
  public static final int bg_shapegooglepay = 0x7f0800f0;

  /**
   * After bg_shapegooglepay because the fifth letter decides: 'p' sorts after 'e'.
   */
  public static final int bg_shappink22 = 0x7f0800f1;

  public static final int bg_shpe_pinkbtn = 0x7f0800f2;

  public static final int bg_solid_circle_fffc79 = 0x7f0800f3;

  public static final int bg_stroke_pink_radius_14 = 0x7f0800f4;

  public static final int bg_stroke_vipnocative = 0x7f0800f5;

  public static final int bg_title = 0x7f0800f6;

  public static final int bg_topalphashape = 0x7f0800f7;

  public static final int bg_topup_freevip = 0x7f0800f8;

  public static final int bg_topup_shape = 0x7f0800f9;

  public static final int bg_trangle = 0x7f0800fa;

  public static final int bg_trans = 0x7f0800fb;

  public static final int bg_turn_table = 0x7f0800fc;

  public static final int bg_user_info_dialog = 0x7f0800fd;

  public static final int bg_vip_select = 0x7f0800fe;

  public static final int bg_white_bottom_radius_10 = 0x7f0800ff;

  public static final int bg_white_buttom_corner = 0x7f080100;

  public static final int bg_white_corner = 0x7f080101;

  public static final int bg_white_corner_vip = 0x7f080102;

  public static final int bg_white_radius_10 = 0x7f080103;

  public static final int bg_white_radius_22 = 0x7f080104;

  public static final int bg_white_shape = 0x7f080105;

  public static final int bg_white_shape_rec = 0x7f080106;

  /**
   * After bg_white_shape_rec by the same rule: 's' follows '_' in the sort.
   */
  public static final int bg_whiteshape = 0x7f080107;

  public static final int bg_wx = 0x7f080108;

  public static final int bg_yellow = 0x7f080109;

  public static final int bg_yellow_corner = 0x7f08010a;

  public static final int bg_yellow_pink = 0x7f08010b;

  public static final int bg_yh_mgr = 0x7f08010c;

  /**
   * At 0x10d it comes after every bg_ field, since the third character 's' sorts after '_'. Its
   * value therefore sits right after bg_yh_mgr and outside the bg_ run of 157.
   */
  public static final int bgshape_codapay = 0x7f08010d;

  public static final int birbg = 0x7f08010e;

  public static final int black_background = 0x7f08010f;

  public static final int border_text_view = 0x7f080110;

  public static final int btn_beauty = 0x7f080111;

  public static final int btn_checkbox_checked_mtrl = 0x7f080112;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080113;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080114;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080115;

  public static final int btn_left_bottom_selector = 0x7f080116;

  public static final int btn_left_false = 0x7f080117;

  public static final int btn_left_true = 0x7f080118;

  public static final int btn_mute_audio = 0x7f080119;

  public static final int btn_mute_video = 0x7f08011a;

  public static final int btn_radio_off_mtrl = 0x7f08011b;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08011c;

  public static final int btn_radio_on_mtrl = 0x7f08011d;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08011e;

  public static final int btn_right_bottom_selector = 0x7f08011f;

  public static final int btn_right_false = 0x7f080120;

  public static final int btn_right_true = 0x7f080121;

  public static final int btn_switch_camera = 0x7f080122;

  public static final int button_bg_confirm = 0x7f080123;

  public static final int buybuybuy = 0x7f080124;

  public static final int camera_icon = 0x7f080125;

  public static final int cb_aixin = 0x7f080126;

  public static final int cb_audio = 0x7f080127;

  public static final int cb_emoji = 0x7f080128;

  public static final int cb_lanuage = 0x7f080129;

  public static final int cb_mute = 0x7f08012a;

  public static final int cb_small_dianhua = 0x7f08012b;

  public static final int cb_small_gift = 0x7f08012c;

  /**
   * Directly after cb_small_gift because the shorter name is a prefix of this one.
   */
  public static final int cb_small_gift2 = 0x7f08012d;

  public static final int cb_small_jiaohuanweix = 0x7f08012e;

  public static final int cb_small_mao = 0x7f08012f;

  public static final int cb_small_photo = 0x7f080130;

  public static final int cb_speaker = 0x7f080131;

  public static final int cb_translation = 0x7f080132;

  public static final int cb_video = 0x7f080133;

  public static final int chat_tip_bg = 0x7f080134;

  public static final int chat_tip_call = 0x7f080135;

  public static final int chat_tip_close = 0x7f080136;

  public static final int chat_tip_gift_btn = 0x7f080137;

  public static final int chat_tip_gift_close = 0x7f080138;

  public static final int chat_tip_gift_gift = 0x7f080139;

  public static final int checkbox_num_selector = 0x7f08013a;

  public static final int checkbox_selector = 0x7f08013b;

  public static final int circular_red_dot = 0x7f08013c;

  public static final int cjerd_ns = 0x7f08013d;

  public static final int color_progressbar = 0x7f08013e;

  public static final int common_list_item_selector = 0x7f08013f;

  public static final int common_loading = 0x7f080140;

  public static final int common_shape_ffffff_radius_14 = 0x7f080141;

  public static final int compose_emotion_delete = 0x7f080142;

  public static final int corner_shadow = 0x7f080143;

  public static final int corners_edit = 0x7f080144;

  public static final int corners_edit_white = 0x7f080145;

  public static final int crop__divider = 0x7f080146;

  public static final int crop__ic_cancel = 0x7f080147;

  public static final int crop__ic_done = 0x7f080148;

  public static final int crop__selectable_background = 0x7f080149;

  public static final int crop__texture = 0x7f08014a;

  public static final int crop__tile = 0x7f08014b;

  /**
   * Follows every crop__ name because the fifth character '_' sorts before 'o'.
   */
  public static final int crop_oval_true = 0x7f08014c;

  /**
   * The three def names show both rules: def is a prefix of the others, so it comes first at
   * 0x14d, and def_qq (0x14e) comes before default_img (0x14f) because '_' sorts before 'a'.
   */
  public static final int def = 0x7f08014d;

  public static final int def_qq = 0x7f08014e;

  public static final int default_img = 0x7f08014f;

  public static final int design_bottom_navigation_item_background = 0x7f080150;

  public static final int design_fab_background = 0x7f080151;

  public static final int design_ic_visibility = 0x7f080152;

  public static final int design_ic_visibility_off = 0x7f080153;

  public static final int design_password_eye = 0x7f080154;

  public static final int design_snackbar_background = 0x7f080155;

  public static final int dialog_loading_bg = 0x7f080156;

  public static final int dialog_shadow = 0x7f080157;

  public static final int dialog_sign_in_bg = 0x7f080158;

  public static final int dialog_sign_in_close = 0x7f080159;

  public static final int dialog_sign_in_item_bag = 0x7f08015a;

  public static final int dialog_sign_in_item_bg_signed_in = 0x7f08015b;

  public static final int dialog_sign_in_item_bg_signed_in_not = 0x7f08015c;

  public static final int dialog_sign_in_item_box = 0x7f08015d;

  public static final int dialog_sign_in_item_card = 0x7f08015e;

  public static final int dialog_sign_in_item_day = 0x7f08015f;

  public static final int dialog_sign_in_item_egg = 0x7f080160;

  public static final int dialog_sign_in_ok = 0x7f080161;

  public static final int dialog_sign_in_panel = 0x7f080162;

  /**
   * After dialog_sign_in_panel (0x162), which is its prefix, so it takes 0x163.
   */
  public static final int dialog_sign_in_panel_16 = 0x7f080163;

  public static final int dialog_style = 0x7f080164;

  public static final int dialog_title_content_two_button_background = 0x7f080165;

  public static final int dialog_title_content_two_button_button = 0x7f080166;

  public static final int dialog_wanliu_bg = 0x7f080167;

  public static final int dialog_wanliu_btn = 0x7f080168;

  public static final int dlg_choose_mode_1 = 0x7f080169;

  public static final int dlg_choose_mode_2 = 0x7f08016a;

  public static final int doudong = 0x7f08016b;

  public static final int dynamic_wumon = 0x7f08016c;

  public static final int edit_bg_01 = 0x7f08016d;

  public static final int edit_cursor_color2 = 0x7f08016e;

  public static final int edit_text_bg = 0x7f08016f;

  /**
   * Start of the emoji run, from 0x170 here to emoji_263a at 0x1b0, 65 values. The suffixes use
   * digits and lowercase a to f and sort by character, so emoji_1f60a (0x17a) follows emoji_1f609
   * (0x179) because '9' (0x39) sorts before 'a' (0x61).
   */
  public static final int emoji_1f600 = 0x7f080170;

  public static final int emoji_1f601 = 0x7f080171;

  public static final int emoji_1f602 = 0x7f080172;

  public static final int emoji_1f603 = 0x7f080173;

  public static final int emoji_1f604 = 0x7f080174;

  public static final int emoji_1f605 = 0x7f080175;

  public static final int emoji_1f606 = 0x7f080176;

  public static final int emoji_1f607 = 0x7f080177;

  public static final int emoji_1f608 = 0x7f080178;

  public static final int emoji_1f609 = 0x7f080179;

  public static final int emoji_1f60a = 0x7f08017a;

  public static final int emoji_1f60b = 0x7f08017b;

  public static final int emoji_1f60c = 0x7f08017c;

  public static final int emoji_1f60d = 0x7f08017d;

  public static final int emoji_1f60e = 0x7f08017e;

  public static final int emoji_1f60f = 0x7f08017f;

  public static final int emoji_1f610 = 0x7f080180;

  public static final int emoji_1f611 = 0x7f080181;

  public static final int emoji_1f612 = 0x7f080182;

  public static final int emoji_1f613 = 0x7f080183;

  public static final int emoji_1f614 = 0x7f080184;

  public static final int emoji_1f615 = 0x7f080185;

  public static final int emoji_1f616 = 0x7f080186;

  public static final int emoji_1f617 = 0x7f080187;

  public static final int emoji_1f618 = 0x7f080188;

  public static final int emoji_1f619 = 0x7f080189;

  public static final int emoji_1f61a = 0x7f08018a;

  public static final int emoji_1f61b = 0x7f08018b;

  public static final int emoji_1f61c = 0x7f08018c;

  public static final int emoji_1f61d = 0x7f08018d;

  public static final int emoji_1f61e = 0x7f08018e;

  public static final int emoji_1f61f = 0x7f08018f;

  public static final int emoji_1f620 = 0x7f080190;

  public static final int emoji_1f621 = 0x7f080191;

  public static final int emoji_1f622 = 0x7f080192;

  public static final int emoji_1f623 = 0x7f080193;

  public static final int emoji_1f624 = 0x7f080194;

  public static final int emoji_1f625 = 0x7f080195;

  public static final int emoji_1f626 = 0x7f080196;

  public static final int emoji_1f627 = 0x7f080197;

  public static final int emoji_1f628 = 0x7f080198;

  public static final int emoji_1f629 = 0x7f080199;

  public static final int emoji_1f62a = 0x7f08019a;

  public static final int emoji_1f62b = 0x7f08019b;

  public static final int emoji_1f62c = 0x7f08019c;

  public static final int emoji_1f62d = 0x7f08019d;

  public static final int emoji_1f62e = 0x7f08019e;

  public static final int emoji_1f62f = 0x7f08019f;

  public static final int emoji_1f630 = 0x7f0801a0;

  public static final int emoji_1f631 = 0x7f0801a1;

  public static final int emoji_1f632 = 0x7f0801a2;

  public static final int emoji_1f633 = 0x7f0801a3;

  public static final int emoji_1f634 = 0x7f0801a4;

  public static final int emoji_1f635 = 0x7f0801a5;

  public static final int emoji_1f636 = 0x7f0801a6;

  /**
   * Takes 0x1a7 directly after emoji_1f636 at 0x1a6: values follow the listed order of names, so a
   * jump in the suffix leaves no gap in the values.
   */
  public static final int emoji_1f641 = 0x7f0801a7;

  public static final int emoji_1f642 = 0x7f0801a8;

  public static final int emoji_1f643 = 0x7f0801a9;

  public static final int emoji_1f644 = 0x7f0801aa;

  /**
   * Comes after emoji_1f644 because the fourth suffix character '9' sorts after '6'.
   */
  public static final int emoji_1f910 = 0x7f0801ab;

  public static final int emoji_1f911 = 0x7f0801ac;

  public static final int emoji_1f912 = 0x7f0801ad;

  public static final int emoji_1f913 = 0x7f0801ae;

  public static final int emoji_1f914 = 0x7f0801af;

  /**
   * Last of the emoji run at 0x1b0, after every emoji_1f name because '2' sorts after '1'.
   */
  public static final int emoji_263a = 0x7f0801b0;

  public static final int fail_in_send = 0x7f0801b1;

  public static final int filechooser = 0x7f0801b2;

  public static final int fullscreen = 0x7f0801b3;

  public static final int function = 0x7f0801b4;

  public static final int funmode_receivegiflayout_shape = 0x7f0801b5;

  public static final int gold_bean_icon = 0x7f0801b6;

  public static final int gold_coin_icon = 0x7f0801b7;

  public static final int gradient_27btn_selector = 0x7f0801b8;

  /**
   * gradient_44_btn2 (0x1b9) precedes gradient_44_btnl (0x1ba) because '2' (0x32) sorts before 'l'
   * (0x6C), and both precede gradient_44btn_selector (0x1bb) because '_' sorts before 'b'.
   */
  public static final int gradient_44_btn2 = 0x7f0801b9;

  public static final int gradient_44_btnl = 0x7f0801ba;

  public static final int gradient_44btn_selector = 0x7f0801bb;

  public static final int gray_radius = 0x7f0801bc;

  public static final int home_textbg = 0x7f0801bd;

  public static final int ic_b_back = 0x7f0801be;

  public static final int ic_b_menu = 0x7f0801bf;

  public static final int ic_b_search_yellow = 0x7f0801c0;

  public static final int ic_bubble_right = 0x7f0801c1;

  public static final int ic_camera = 0x7f0801c2;

  public static final int ic_check_white_48dp = 0x7f0801c3;

  public static final int ic_clear_white_48dp = 0x7f0801c4;

  public static final int ic_corner_dark_two = 0x7f0801c5;

  public static final int ic_corner_red = 0x7f0801c6;

  public static final int ic_corner_red_right = 0x7f0801c7;

  public static final int ic_corner_red_two = 0x7f0801c8;

  public static final int ic_corner_vip = 0x7f0801c9;

  public static final int ic_corner_white = 0x7f0801ca;

  public static final int ic_corner_white_non = 0x7f0801cb;

  public static final int ic_dark_stoke_dark = 0x7f0801cc;

  public static final int ic_dark_stoke_white = 0x7f0801cd;

  public static final int ic_delete_photo = 0x7f0801ce;

  public static final int ic_emoji_nature_light = 0x7f0801cf;

  public static final int ic_emoji_objects_light = 0x7f0801d0;

  public static final int ic_emoji_people_light = 0x7f0801d1;

  public static final int ic_emoji_places_light = 0x7f0801d2;

  public static final int ic_emoji_recent_light = 0x7f0801d3;

  public static final int ic_emoji_symbols_light = 0x7f0801d4;

  public static final int ic_error_outline_white_48dp = 0x7f0801d5;

  public static final int ic_five = 0x7f0801d6;

  public static final int ic_focus_failed = 0x7f0801d7;

  public static final int ic_focus_focused = 0x7f0801d8;

  public static final int ic_focus_focusing = 0x7f0801d9;

  public static final int ic_four = 0x7f0801da;

  public static final int ic_gift_multi_all = 0x7f0801db;

  public static final int ic_gift_select_none = 0x7f0801dc;

  public static final int ic_gift_svg = 0x7f0801dd;

  public static final int ic_info_outline_white_48dp = 0x7f0801de;

  public static final int ic_line_red = 0x7f0801df;

  public static final int ic_loading_rotate = 0x7f0801e0;

  public static final int ic_mtrl_checked_circle = 0x7f0801e1;

  public static final int ic_mtrl_chip_checked_black = 0x7f0801e2;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0801e3;

  public static final int ic_mtrl_chip_close_circle = 0x7f0801e4;

  public static final int ic_one = 0x7f0801e5;

  public static final int ic_paper = 0x7f0801e6;

  public static final int ic_placeholder = 0x7f0801e7;

  public static final int ic_pulltorefresh_arrow = 0x7f0801e8;

  public static final int ic_rec = 0x7f0801e9;

  public static final int ic_red_stoke_dark = 0x7f0801ea;

  public static final int ic_rock = 0x7f0801eb;

  public static final int ic_scissors = 0x7f0801ec;

  public static final int ic_send_gift = 0x7f0801ed;

  public static final int ic_stoke_dark_line = 0x7f0801ee;

  public static final int ic_stoke_dark_two = 0x7f0801ef;

  public static final int ic_stoke_dark_two_nomal = 0x7f0801f0;

  public static final int ic_three = 0x7f0801f1;

  public static final int ic_throwing_five = 0x7f0801f2;

  public static final int ic_throwing_four = 0x7f0801f3;

  public static final int ic_throwing_one = 0x7f0801f4;

  public static final int ic_throwing_six = 0x7f0801f5;

  public static final int ic_throwing_three = 0x7f0801f6;

  public static final int ic_throwing_two = 0x7f0801f7;

  public static final int ic_translation_nomal = 0x7f0801f8;

  public static final int ic_translation_press = 0x7f0801f9;

  public static final int ic_two = 0x7f0801fa;

  public static final int ic_video_play = 0x7f0801fb;

  public static final int ic_vip_xianshi = 0x7f0801fc;

  public static final int ic_warning_outline_white = 0x7f0801fd;

  public static final int ic_warning_white_48dp = 0x7f0801fe;

  public static final int ic_xs = 0x7f0801ff;

  /**
   * Takes 0x200 right after ic_xs (0x1ff): the third characters differ, and '_' sorts before 'o',
   * so every ic_ name comes first.
   */
  public static final int icon = 0x7f080200;

  public static final int icon_failure = 0x7f080201;

  public static final int icon_placeholder = 0x7f080202;

  public static final int icon_progress_bar = 0x7f080203;

  public static final int icon_retry = 0x7f080204;

  public static final int icon_supei_huan = 0x7f080205;

  public static final int icon_sy_sp = 0x7f080206;

  public static final int icon_video_thumb_handle = 0x7f080207;

  public static final int image_placeholder = 0x7f080208;

  public static final int item_pressed = 0x7f080209;

  public static final int item_select_bg = 0x7f08020a;

  public static final int jmwh_enter = 0x7f08020b;

  public static final int jmwh_tuichu = 0x7f08020c;

  public static final int kaibo_guanbi = 0x7f08020d;

  public static final int keyboard_background_holo = 0x7f08020e;

  public static final int kprogresshud_spinner = 0x7f08020f;

  public static final int leak_canary_icon_foreground = 0x7f080210;

  public static final int leak_canary_notification = 0x7f080211;

  public static final int leak_canary_toast_background = 0x7f080212;

  public static final int lib_update_app_info_bg = 0x7f080213;

  public static final int live_btn_choose_mode_dialog = 0x7f080214;

  public static final int live_my_party_rectangle_bg = 0x7f080215;

  public static final int live_name_board_bg = 0x7f080216;

  public static final int live_name_board_fav_bg = 0x7f080217;

  public static final int live_room_bg = 0x7f080218;

  /**
   * Twelve consecutive values, 0x219 through 0x224, for loading_01 to loading_12. The two-digit
   * padding keeps loading_10 after loading_09; without it, loading_10 would sort between loading_1
   * and loading_2.
   */
  public static final int loading_01 = 0x7f080219;

  public static final int loading_02 = 0x7f08021a;

  public static final int loading_03 = 0x7f08021b;

  public static final int loading_04 = 0x7f08021c;

  public static final int loading_05 = 0x7f08021d;

  public static final int loading_06 = 0x7f08021e;

  public static final int loading_07 = 0x7f08021f;

  public static final int loading_08 = 0x7f080220;

  public static final int loading_09 = 0x7f080221;

  public static final int loading_10 = 0x7f080222;

  public static final int loading_11 = 0x7f080223;

  public static final int loading_12 = 0x7f080224;

  public static final int login_btn_n = 0x7f080225;

  public static final int login_btn_p = 0x7f080226;

  public static final int login_facebook = 0x7f080227;

  public static final int login_instagram = 0x7f080228;

  public static final int login_phone = 0x7f080229;

  public static final int login_witter = 0x7f08022a;

  public static final int main_background = 0x7f08022b;

  public static final int man_lever = 0x7f08022c;

  public static final int material_ic_calendar_black_24dp = 0x7f08022d;

  public static final int material_ic_clear_black_24dp = 0x7f08022e;

  public static final int material_ic_edit_black_24dp = 0x7f08022f;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080230;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080231;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080232;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080233;

  public static final int me_top_card_style = 0x7f080234;

  public static final int meili_level = 0x7f080235;

  public static final int message_oval = 0x7f080236;

  public static final int message_oval_blue = 0x7f080237;

  public static final int more_1x = 0x7f080238;

  /**
   * Precedes the mtrl_ names because the second character 's' sorts before 't'.
   */
  public static final int ms_enter_icon_normal = 0x7f080239;

  public static final int mtrl_dialog_background = 0x7f08023a;

  public static final int mtrl_dropdown_arrow = 0x7f08023b;

  public static final int mtrl_ic_arrow_drop_down = 0x7f08023c;

  public static final int mtrl_ic_arrow_drop_up = 0x7f08023d;

  public static final int mtrl_ic_cancel = 0x7f08023e;

  public static final int mtrl_ic_error = 0x7f08023f;

  public static final int mtrl_popupmenu_background = 0x7f080240;

  public static final int mtrl_popupmenu_background_dark = 0x7f080241;

  public static final int mtrl_tabs_default_indicator = 0x7f080242;

  public static final int name_radius_gradient = 0x7f080243;

  public static final int navigation_empty_icon = 0x7f080244;

  public static final int next_btn = 0x7f080245;

  public static final int no_banner = 0x7f080246;

  public static final int notification_action_background = 0x7f080247;

  public static final int notification_bg = 0x7f080248;

  public static final int notification_bg_low = 0x7f080249;

  public static final int notification_bg_low_normal = 0x7f08024a;

  public static final int notification_bg_low_pressed = 0x7f08024b;

  public static final int notification_bg_normal = 0x7f08024c;

  public static final int notification_bg_normal_pressed = 0x7f08024d;

  public static final int notification_icon_background = 0x7f08024e;

  public static final int notification_template_icon_bg = 0x7f08024f;

  public static final int notification_template_icon_low_bg = 0x7f080250;

  public static final int notification_tile_bg = 0x7f080251;

  public static final int notify_panel_notification_icon_bg = 0x7f080252;

  public static final int page_bottom_circle = 0x7f080253;

  public static final int page_bottom_party_selector = 0x7f080254;

  public static final int page_received_gift_bottom_selector = 0x7f080255;

  public static final int party_count_down_icon = 0x7f080256;

  public static final int party_count_down_progress_bg = 0x7f080257;

  public static final int party_entry_item_bg = 0x7f080258;

  public static final int party_entry_tail = 0x7f080259;

  public static final int party_gift_discount_bg = 0x7f08025a;

  public static final int party_introduce_bottom_shape_bg = 0x7f08025b;

  public static final int party_introduce_top_shape_bg = 0x7f08025c;

  public static final int party_room_bottom_button_bg = 0x7f08025d;

  public static final int pb_task = 0x7f08025e;

  public static final int per_upload_cover = 0x7f08025f;

  public static final int phb = 0x7f080260;

  public static final int phonecallwindowbg = 0x7f080261;

  public static final int picture_back = 0x7f080262;

  public static final int pink_btnbg = 0x7f080263;

  public static final int pink_radius = 0x7f080264;

  public static final int pink_shap = 0x7f080265;

  public static final int popup_fixed = 0x7f080266;

  public static final int popupwindow_shape = 0x7f080267;

  public static final int progressbar = 0x7f080268;

  public static final int progressbar_color = 0x7f080269;

  public static final int progressloading = 0x7f08026a;

  public static final int ptr_rotate_arrow = 0x7f08026b;

  /**
   * Start of the radius names, where digits are compared one at a time: radius_10_main is 0x26c,
   * radius_18_50black is 0x26e, and radius_2_main only then at 0x26f.
   */
  public static final int radius_10_main = 0x7f08026c;

  public static final int radius_10_white_style = 0x7f08026d;

  public static final int radius_18_50black = 0x7f08026e;

  /**
   * Follows radius_18_50black because '2' sorts after '1', even though 2 is less than 18.
   */
  public static final int radius_2_main = 0x7f08026f;

  public static final int radius_3_buss = 0x7f080270;

  public static final int radius_44_gray = 0x7f080271;

  public static final int radius_44_invite = 0x7f080272;

  public static final int radius_44_main = 0x7f080273;

  /**
   * Takes 0x274 after radius_44_main (0x273): after the shared radius_4, '_' (0x5F) sorts after
   * '4' (0x34), so the one-digit name lands after the two-digit ones.
   */
  public static final int radius_4_buss = 0x7f080274;

  public static final int radius_4_online = 0x7f080275;

  public static final int radius_4_other = 0x7f080276;

  public static final int radius_5_gray = 0x7f080277;

  public static final int radius_5_main = 0x7f080278;

  public static final int radius_5_pressed_style = 0x7f080279;

  /**
   * After all the digit-led radius names, since 'p' sorts after every digit.
   */
  public static final int radius_pressed_darkstyle = 0x7f08027a;

  public static final int radius_white_26 = 0x7f08027b;

  public static final int radius_white_5 = 0x7f08027c;

  public static final int recommenddialogstyle = 0x7f08027d;

  public static final int record_microphone_bj = 0x7f08027e;

  public static final int rectangle_blue = 0x7f08027f;

  public static final int rectangle_red = 0x7f080280;

  public static final int red_feature = 0x7f080281;

  public static final int register_birthday_icon = 0x7f080282;

  public static final int register_delete_icon_n = 0x7f080283;

  public static final int register_gender_icon = 0x7f080284;

  public static final int register_name_icon = 0x7f080285;

  public static final int register_phone_icon = 0x7f080286;

  public static final int report_selected = 0x7f080287;

  public static final int report_unselected = 0x7f080288;

  /**
   * Precedes right_black because it is that name's prefix.
   */
  public static final int right = 0x7f080289;

  public static final int right_black = 0x7f08028a;

  public static final int ripple_background_white = 0x7f08028b;

  public static final int ripple_party_my_room_content = 0x7f08028c;

  public static final int ripple_party_room_content = 0x7f08028d;

  public static final int ripple_party_room_setting_content = 0x7f08028e;

  public static final int ripple_party_search_btn = 0x7f08028f;

  public static final int rounded_bg_full_transparent = 0x7f080290;

  public static final int rounded_bg_half_transparent = 0x7f080291;

  public static final int rounded_corner_bg = 0x7f080292;

  public static final int sample_footer_loading = 0x7f080293;

  public static final int sample_footer_loading_progress = 0x7f080294;

  public static final int sayhi_topbg = 0x7f080295;

  /**
   * Same prefix rule: search is 0x296 and search_carret 0x297.
   */
  public static final int search = 0x7f080296;

  public static final int search_carret = 0x7f080297;

  public static final int seek_bar_progressdraw = 0x7f080298;

  /**
   * sel is a prefix of select_ok, so it takes 0x299 and select_ok takes 0x29a.
   */
  public static final int sel = 0x7f080299;

  public static final int select_ok = 0x7f08029a;

  public static final int select_role_block_bg = 0x7f08029b;

  public static final int selector_add_love_bg = 0x7f08029c;

  public static final int selector_dialog_password_cancel = 0x7f08029d;

  public static final int selector_dialog_password_sure = 0x7f08029e;

  public static final int selector_facebook = 0x7f08029f;

  public static final int selector_gray = 0x7f0802a0;

  public static final int selector_introduce_sure_btn = 0x7f0802a1;

  public static final int selector_item_party_gift = 0x7f0802a2;

  public static final int selector_job = 0x7f0802a3;

  public static final int selector_join_party = 0x7f0802a4;

  public static final int selector_main_ivdiscover = 0x7f0802a5;

  public static final int selector_main_ivhome = 0x7f0802a6;

  public static final int selector_main_ivmine = 0x7f0802a7;

  public static final int selector_main_ivmsg = 0x7f0802a8;

  public static final int selector_operate_cancel_btn = 0x7f0802a9;

  public static final int selector_operate_sure_btn = 0x7f0802aa;

  public static final int selector_party_comment_add_friend_bg = 0x7f0802ab;

  public static final int selector_party_join_seat = 0x7f0802ac;

  public static final int selector_phone = 0x7f0802ad;

  public static final int selector_pickerview_btn = 0x7f0802ae;

  public static final int selector_retry_party_list_bg = 0x7f0802af;

  public static final int selector_vipplan_white = 0x7f0802b0;

  public static final int selector_visitor = 0x7f0802b1;

  public static final int selector_waiting_seat = 0x7f0802b2;

  public static final int setting_resolution_item_background = 0x7f0802b3;

  public static final int setting_switch = 0x7f0802b4;

  public static final int setting_switch_checked = 0x7f0802b5;

  public static final int setting_switch_unchecked = 0x7f0802b6;

  /**
   * Precedes all shape_ names because the fourth character 'd' sorts before 'p'.
   */
  public static final int shadow = 0x7f0802b7;

  public static final int shape_beckoning_value_bg = 0x7f0802b8;

  public static final int shape_bg_guide_game_rectangle = 0x7f0802b9;

  public static final int shape_bg_guide_game_triangle = 0x7f0802ba;

  public static final int shape_bg_live_chat_new_message_tips = 0x7f0802bb;

  public static final int shape_bg_my_room_lock_tip = 0x7f0802bc;

  public static final int shape_bg_party_close_window = 0x7f0802bd;

  public static final int shape_bg_party_common_add_friend_item = 0x7f0802be;

  public static final int shape_bg_received_gift = 0x7f0802bf;

  public static final int shape_bg_slise = 0x7f0802c0;

  public static final int shape_chat_list_tag_man_bg = 0x7f0802c1;

  public static final int shape_chat_list_tag_woman_bg = 0x7f0802c2;

  /**
   * After shape_chat_list_tag_woman_bg because the seventh character 'i' sorts after 'h'.
   */
  public static final int shape_cicle_white = 0x7f0802c3;

  public static final int shape_common_button_bg = 0x7f0802c4;

  public static final int shape_common_dialog_cancel = 0x7f0802c5;

  public static final int shape_common_dialog_comfirm = 0x7f0802c6;

  public static final int shape_create_party_change_image = 0x7f0802c7;

  public static final int shape_danmu_bg = 0x7f0802c8;

  public static final int shape_gradient_primary_secondary_corners_100 = 0x7f0802c9;

  public static final int shape_gradient_primary_secondary_corners_4 = 0x7f0802ca;

  public static final int shape_graybg = 0x7f0802cb;

  public static final int shape_identity_hostess_tag = 0x7f0802cc;

  public static final int shape_identity_manager_tag = 0x7f0802cd;

  public static final int shape_identity_room_owner_tag = 0x7f0802ce;

  public static final int shape_input_code_focus = 0x7f0802cf;

  public static final int shape_input_code_focus_login = 0x7f0802d0;

  public static final int shape_input_code_normal = 0x7f0802d1;

  public static final int shape_input_code_normal_login = 0x7f0802d2;

  public static final int shape_invitedialogbg = 0x7f0802d3;

  public static final int shape_line = 0x7f0802d4;

  public static final int shape_live_myroom_chat_item_bg = 0x7f0802d5;

  public static final int shape_operation_dialog_bg = 0x7f0802d6;

  public static final int shape_paint_border = 0x7f0802d7;

  public static final int shape_paint_selector = 0x7f0802d8;

  public static final int shape_party_invitation_comfirm_bg = 0x7f0802d9;

  public static final int shape_party_share_close = 0x7f0802da;

  public static final int shape_send_msg_bg = 0x7f0802db;

  public static final int shape_side_bar_bg = 0x7f0802dc;

  public static final int shape_speed_dating_tag_bg_1 = 0x7f0802dd;

  public static final int shape_speed_dating_tag_bg_2 = 0x7f0802de;

  public static final int shape_speed_dating_tag_bg_3 = 0x7f0802df;

  public static final int shape_vipplan_normal = 0x7f0802e0;

  public static final int shape_vipplan_pink = 0x7f0802e1;

  public static final int shape_white_d6d6d6_bg = 0x7f0802e2;

  public static final int sp_gz = 0x7f0802e3;

  public static final int speed_dating_default = 0x7f0802e4;

  public static final int speed_dating_loading = 0x7f0802e5;

  public static final int spth_jieting = 0x7f0802e6;

  public static final int start_broadcast_bg = 0x7f0802e7;

  public static final int start_broadcast_bg_clicked = 0x7f0802e8;

  public static final int start_broadcast_bg_normal = 0x7f0802e9;

  public static final int supei_suiyuan = 0x7f0802ea;

  public static final int sw_thumb = 0x7f0802eb;

  public static final int sw_track = 0x7f0802ec;

  public static final int sym_keyboard_delete_holo_dark = 0x7f0802ed;

  public static final int systemhintdialogstyle = 0x7f0802ee;

  public static final int tab_background_selector = 0x7f0802ef;

  public static final int tab_discover_anim = 0x7f0802f0;

  public static final int tab_home_anim = 0x7f0802f1;

  public static final int tab_mine_anim = 0x7f0802f2;

  public static final int tab_msg_anim = 0x7f0802f3;

  public static final int tbsvideo = 0x7f0802f4;

  public static final int tbsweb = 0x7f0802f5;

  public static final int test_custom_background = 0x7f0802f6;

  public static final int theme_adrbar_btn_refresh_normal0 = 0x7f0802f7;

  public static final int theme_menu_btn_quit_fg_normal0 = 0x7f0802f8;

  public static final int theme_toolbar_btn_back_fg_normal0 = 0x7f0802f9;

  public static final int theme_toolbar_btn_cleardata_normal0 = 0x7f0802fa;

  public static final int theme_toolbar_btn_forward_fg_normal0 = 0x7f0802fb;

  public static final int theme_toolbar_btn_home_fg_normal2 = 0x7f0802fc;

  public static final int theme_toolbar_btn_menu_fg_normal = 0x7f0802fd;

  public static final int theme_toolbar_btn_menu_fg_pressed = 0x7f0802fe;

  public static final int theme_toolbar_btn_openfile_normal0 = 0x7f0802ff;

  public static final int theme_toolbar_btn_testprocesses_fg_normal0 = 0x7f080300;

  public static final int theme_toolbar_btn_testwebviews_fg_normal0 = 0x7f080301;

  public static final int toast_frame = 0x7f080302;

  public static final int tooltip_frame_dark = 0x7f080303;

  public static final int tooltip_frame_light = 0x7f080304;

  public static final int turn_table = 0x7f080305;

  public static final int tv_bg_selector = 0x7f080306;

  public static final int ucrop_vector_ic_crop = 0x7f080307;

  public static final int upsdk_btn_emphasis_normal_layer = 0x7f080308;

  public static final int upsdk_cancel_bg = 0x7f080309;

  public static final int upsdk_cancel_normal = 0x7f08030a;

  public static final int upsdk_cancel_pressed_bg = 0x7f08030b;

  public static final int upsdk_third_download_bg = 0x7f08030c;

  public static final int upsdk_update_all_button = 0x7f08030d;

  /**
   * v_4_line (0x30e) precedes v_4line_male (0x30f) because '_' (0x5F) sorts before 'l' (0x6C).
   */
  public static final int v_4_line = 0x7f08030e;

  public static final int v_4line_male = 0x7f08030f;

  public static final int video_play_call = 0x7f080310;

  public static final int video_play_hi = 0x7f080311;

  public static final int viewholder_fate_speed_match_btn_bg = 0x7f080312;

  public static final int viewholder_fate_speed_match_chat_list_item_btn_bg = 0x7f080313;

  public static final int vip_hot_gif = 0x7f080314;

  public static final int vip_plan_selector = 0x7f080315;

  public static final int vipcheckboxbg = 0x7f080316;

  public static final int voice_left = 0x7f080317;

  public static final int voice_right = 0x7f080318;

  public static final int white_dot = 0x7f080319;

  public static final int white_radius = 0x7f08031a;

  public static final int xqzs_bg = 0x7f08031b;

  /**
   * Precedes zhibo_enter because 'b' sorts before 'h'. That next field, at 0x31d, holds the
   * highest value in the class.
   */
  public static final int zb_1_1s_webp_maker = 0x7f08031c;

  public static final int zhibo_enter = 0x7f08031d;

  /**
   * The only constructor, and private with an empty body, so no code outside this class can create
   * an instance. The constants are reached only through the class name.
   */
  private R$drawable() {}
}
