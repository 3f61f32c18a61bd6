/*
 * Holds 583 named int constants in one final class that cannot be instantiated, each value equal
 * to 0x7f0c0000 plus the entry's position in the list. Names are listed in ASCII order, and values
 * rise by exactly one per entry, from 0x7f0c0000 up to 0x7f0c0246. The class has no methods, no
 * instance state and no mutable static state, so callers only ever read these fields. Each field
 * is a constant variable, so the Java compiler copies its literal into every class that refers to
 * it, and edits here reach those callers only when they are recompiled.
 */
package com.torletor.app;

/**
 * Declared final and given only a private constructor, so it can neither be subclassed nor
 * instantiated. Every member is static. Reading one of these fields does not trigger class
 * initialization, because the Java language treats a use of a constant variable as the literal
 * itself and never loads this class for it. That also means no static initializer would run, so
 * any value set here must stay a literal or another constant expression to keep that behaviour.
 */
public final class R$layout {

    /**
     * Private so that no caller, and no subclass (the class is final anyway), can create an
     * instance. An instance would carry nothing, since the class has only static fields. The
     * constructor is never called from inside the class either.
     */
    private R$layout() {}

    /**
     * The first entry takes the base value itself, offset 0. The offset of any entry is its value
     * minus 0x7f0c0000. For example, 0x7f0c0009 minus the base is 9, which points to
     * _xpopup_divider, the tenth entry. The names starting with an underscore come first because
     * '_' is 0x5F in ASCII, which sorts below every lowercase letter from 'a' at 0x61 upward. The
     * thirteen _xpopup_ entries fill offsets 0 through 12.
     */
    public static final int _xpopup_adapter_text = 0x7f0c0000;
    public static final int _xpopup_adapter_text_match = 0x7f0c0001;
    public static final int _xpopup_attach_impl_list = 0x7f0c0002;
    public static final int _xpopup_attach_popup_view = 0x7f0c0003;
    public static final int _xpopup_bottom_popup_view = 0x7f0c0004;
    public static final int _xpopup_center_impl_confirm = 0x7f0c0005;
    public static final int _xpopup_center_impl_list = 0x7f0c0006;
    public static final int _xpopup_center_impl_loading = 0x7f0c0007;
    public static final int _xpopup_center_popup_view = 0x7f0c0008;
    public static final int _xpopup_divider = 0x7f0c0009;
    public static final int _xpopup_drawer_popup_view = 0x7f0c000a;
    public static final int _xpopup_image_viewer_popup_view = 0x7f0c000b;
    public static final int _xpopup_part_shadow_popup_view = 0x7f0c000c;
    /**
     * The abc_ run starts at offset 13 (0x0d) and ends at abc_tooltip, offset 40 (0x28), which
     * makes 28 consecutive entries. Because the numbering follows the sorted order, adding a name
     * anywhere in this run under the same scheme would push every later value, down to the final
     * one, up by one.
     */
    public static final int abc_action_bar_title_item = 0x7f0c000d;
    public static final int abc_action_bar_up_container = 0x7f0c000e;
    public static final int abc_action_menu_item_layout = 0x7f0c000f;
    public static final int abc_action_menu_layout = 0x7f0c0010;
    public static final int abc_action_mode_bar = 0x7f0c0011;
    public static final int abc_action_mode_close_item_material = 0x7f0c0012;
    public static final int abc_activity_chooser_view = 0x7f0c0013;
    public static final int abc_activity_chooser_view_list_item = 0x7f0c0014;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0c0015;
    public static final int abc_alert_dialog_material = 0x7f0c0016;
    public static final int abc_alert_dialog_title_material = 0x7f0c0017;
    public static final int abc_cascading_menu_item_layout = 0x7f0c0018;
    public static final int abc_dialog_title_material = 0x7f0c0019;
    public static final int abc_expanded_menu_layout = 0x7f0c001a;
    public static final int abc_list_menu_item_checkbox = 0x7f0c001b;
    public static final int abc_list_menu_item_icon = 0x7f0c001c;
    public static final int abc_list_menu_item_layout = 0x7f0c001d;
    public static final int abc_list_menu_item_radio = 0x7f0c001e;
    public static final int abc_popup_menu_header_item_layout = 0x7f0c001f;
    public static final int abc_popup_menu_item_layout = 0x7f0c0020;
    public static final int abc_screen_content_include = 0x7f0c0021;
    public static final int abc_screen_simple = 0x7f0c0022;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0023;
    public static final int abc_screen_toolbar = 0x7f0c0024;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0025;
    public static final int abc_search_view = 0x7f0c0026;
    public static final int abc_select_dialog_material = 0x7f0c0027;
    public static final int abc_tooltip = 0x7f0c0028;
    /**
     * The activity_ run is the longest block. It spans offsets 41 (0x29) through 162 (0xa2), which
     * is 122 entries. Inside it, a name that is a prefix of another always comes first.
     * activity_chat sits at 0x31 and activity_chat_room at 0x32, because the shorter string ends
     * before the first point where the two names differ.
     */
    public static final int activity_add_card = 0x7f0c0029;
    public static final int activity_ago_main = 0x7f0c002a;
    public static final int activity_auth_result = 0x7f0c002b;
    public static final int activity_authentication = 0x7f0c002c;
    public static final int activity_band_mobile = 0x7f0c002d;
    public static final int activity_bank_cards = 0x7f0c002e;
    public static final int activity_browser_x = 0x7f0c002f;
    public static final int activity_camera_identity = 0x7f0c0030;
    public static final int activity_chat = 0x7f0c0031;
    public static final int activity_chat_room = 0x7f0c0032;
    public static final int activity_chat_room_list = 0x7f0c0033;
    /**
     * head_item sorts before item because 'h' (0x68) is lower than 'i' (0x69). That puts this
     * entry at offset 52 (0x34) and its sibling at offset 53 (0x35).
     */
    public static final int activity_chat_room_list_head_item = 0x7f0c0034;
    public static final int activity_chat_room_list_item = 0x7f0c0035;
    public static final int activity_choose_role = 0x7f0c0036;
    public static final int activity_choose_video_cover = 0x7f0c0037;
    public static final int activity_coin = 0x7f0c0038;
    public static final int activity_coins_charge = 0x7f0c0039;
    public static final int activity_coins_detail = 0x7f0c003a;
    public static final int activity_coins_func = 0x7f0c003b;
    public static final int activity_country_select = 0x7f0c003c;
    public static final int activity_custom_conversation = 0x7f0c003d;
    public static final int activity_endisable_service = 0x7f0c003e;
    public static final int activity_fate_speed_match = 0x7f0c003f;
    public static final int activity_fate_speed_match_attr = 0x7f0c0040;
    public static final int activity_fate_speed_match_label = 0x7f0c0041;
    public static final int activity_featured = 0x7f0c0042;
    public static final int activity_feed_back = 0x7f0c0043;
    public static final int activity_following = 0x7f0c0044;
    public static final int activity_forget_pwd = 0x7f0c0045;
    public static final int activity_gift_list = 0x7f0c0046;
    public static final int activity_google_top_up = 0x7f0c0047;
    public static final int activity_group_message = 0x7f0c0048;
    public static final int activity_invite = 0x7f0c0049;
    public static final int activity_invite_people = 0x7f0c004a;
    public static final int activity_key_board = 0x7f0c004b;
    public static final int activity_language_set = 0x7f0c004c;
    public static final int activity_live_room = 0x7f0c004d;
    public static final int activity_live_room_aa = 0x7f0c004e;
    public static final int activity_live_room_bak = 0x7f0c004f;
    public static final int activity_login = 0x7f0c0050;
    public static final int activity_login_bbb = 0x7f0c0051;
    public static final int activity_look_user_photo = 0x7f0c0052;
    public static final int activity_main = 0x7f0c0053;
    /**
     * The six activity_main names are ordered by their suffix after the shared prefix: the bare
     * name first, then aaaaa, advanced, testkk, testtest and uuu. They take offsets 83 through 88
     * (0x53 to 0x58).
     */
    public static final int activity_main_aaaaa = 0x7f0c0054;
    public static final int activity_main_advanced = 0x7f0c0055;
    public static final int activity_main_testkk = 0x7f0c0056;
    public static final int activity_main_testtest = 0x7f0c0057;
    public static final int activity_main_uuu = 0x7f0c0058;
    public static final int activity_matrial_rz = 0x7f0c0059;
    public static final int activity_mobile_login = 0x7f0c005a;
    public static final int activity_mobile_login_enter_code = 0x7f0c005b;
    public static final int activity_mobile_login_set_user_info = 0x7f0c005c;
    public static final int activity_modify_number_info = 0x7f0c005d;
    public static final int activity_moment_add = 0x7f0c005e;
    public static final int activity_moment_detial = 0x7f0c005f;
    public static final int activity_moments = 0x7f0c0060;
    public static final int activity_my_order = 0x7f0c0061;
    public static final int activity_my_wallet = 0x7f0c0062;
    public static final int activity_norl_web_view = 0x7f0c0063;
    public static final int activity_okhttp = 0x7f0c0064;
    public static final int activity_pay_mode = 0x7f0c0065;
    public static final int activity_perfect_cover = 0x7f0c0066;
    public static final int activity_perfect_gender = 0x7f0c0067;
    public static final int activity_perfect_infomation = 0x7f0c0068;
    /**
     * activity_perfectbir comes after activity_perfect_infomation, not before it. At the first
     * point where the names differ, the underscore (0x5F) beats 'b' (0x62), so the three
     * activity_perfect_ names at offsets 102 to 104 precede this one at offset 105 (0x69).
     */
    public static final int activity_perfectbir = 0x7f0c0069;
    public static final int activity_pernickname = 0x7f0c006a;
    public static final int activity_personal_moments = 0x7f0c006b;
    public static final int activity_photo_preview = 0x7f0c006c;
    public static final int activity_playback = 0x7f0c006d;
    /**
     * A trailing digit only extends the name, so activity_playback1 follows activity_playback
     * directly. Its offset is 110 (0x6e), one above the name it extends.
     */
    public static final int activity_playback1 = 0x7f0c006e;
    public static final int activity_present_record = 0x7f0c006f;
    public static final int activity_purchase = 0x7f0c0070;
    public static final int activity_push = 0x7f0c0071;
    public static final int activity_rank_list = 0x7f0c0072;
    public static final int activity_recent_visitor = 0x7f0c0073;
    public static final int activity_recharge = 0x7f0c0074;
    public static final int activity_recharge_bill = 0x7f0c0075;
    public static final int activity_recv_gift = 0x7f0c0076;
    public static final int activity_recyclerview = 0x7f0c0077;
    public static final int activity_register = 0x7f0c0078;
    public static final int activity_report = 0x7f0c0079;
    public static final int activity_reset_pwd = 0x7f0c007a;
    public static final int activity_say_hi = 0x7f0c007b;
    public static final int activity_search = 0x7f0c007c;
    public static final int activity_search_room = 0x7f0c007d;
    public static final int activity_select_sex_visit = 0x7f0c007e;
    public static final int activity_setting = 0x7f0c007f;
    public static final int activity_sfrz = 0x7f0c0080;
    public static final int activity_share = 0x7f0c0081;
    public static final int activity_sign = 0x7f0c0082;
    public static final int activity_space = 0x7f0c0083;
    public static final int activity_splash = 0x7f0c0084;
    public static final int activity_task_center = 0x7f0c0085;
    public static final int activity_tel_bill = 0x7f0c0086;
    public static final int activity_upload_cover_guide = 0x7f0c0087;
    public static final int activity_upload_video = 0x7f0c0088;
    public static final int activity_user_detail = 0x7f0c0089;
    public static final int activity_user_msg = 0x7f0c008a;
    public static final int activity_user_photo = 0x7f0c008b;
    public static final int activity_user_video = 0x7f0c008c;
    /**
     * activity_userinfo follows all the activity_user_ names, because the underscore sorts below
     * 'i'. That puts it at offset 141 (0x8d), after activity_user_video at 140.
     */
    public static final int activity_userinfo = 0x7f0c008d;
    public static final int activity_video = 0x7f0c008e;
    public static final int activity_video_chat_view = 0x7f0c008f;
    public static final int activity_video_crop = 0x7f0c0090;
    public static final int activity_video_edit = 0x7f0c0091;
    public static final int activity_video_play = 0x7f0c0092;
    public static final int activity_video_play_chat = 0x7f0c0093;
    public static final int activity_video_rec = 0x7f0c0094;
    public static final int activity_video_review = 0x7f0c0095;
    public static final int activity_videos = 0x7f0c0096;
    public static final int activity_vip_charge = 0x7f0c0097;
    public static final int activity_vip_charge_vipinfo_item = 0x7f0c0098;
    public static final int activity_vip_function = 0x7f0c0099;
    public static final int activity_vip_pay = 0x7f0c009a;
    /**
     * activity_vipcoda_pay comes after activity_vip_pay because '_' sorts below 'c'. The two take
     * offsets 154 and 155 (0x9a and 0x9b).
     */
    public static final int activity_vipcoda_pay = 0x7f0c009b;
    public static final int activity_vipfunction_introduce = 0x7f0c009c;
    public static final int activity_voice = 0x7f0c009d;
    public static final int activity_webview = 0x7f0c009e;
    public static final int activity_welcome = 0x7f0c009f;
    public static final int activity_withdraw = 0x7f0c00a0;
    public static final int activity_yh_detail = 0x7f0c00a1;
    public static final int activity_yh_manager = 0x7f0c00a2;
    /**
     * The activity_ run ends at offset 162. The anim_layout_ entries begin at offset 163 (0xa3)
     * and run through 165 (0xa5).
     */
    public static final int anim_layout_mass_value_gift = 0x7f0c00a3;
    public static final int anim_layout_recv_award = 0x7f0c00a4;
    public static final int anim_layout_recv_gift = 0x7f0c00a5;
    public static final int ask_gift_dialog = 0x7f0c00a6;
    public static final int banner = 0x7f0c00a7;
    public static final int bannerlayout = 0x7f0c00a8;
    public static final int card_success_dialog = 0x7f0c00a9;
    public static final int change_party_info_layout = 0x7f0c00aa;
    public static final int chat_time_item = 0x7f0c00ab;
    public static final int chatroom_item_rank = 0x7f0c00ac;
    public static final int coingridview = 0x7f0c00ad;
    public static final int common_dialog_loading_layout = 0x7f0c00ae;
    public static final int common_white_title = 0x7f0c00af;
    public static final int confirmdialog_bg = 0x7f0c00b0;
    public static final int count_down_bean_layout = 0x7f0c00b1;
    /**
     * The double underscore is part of the name as written. crop__ sorts after
     * count_down_bean_layout because 'r' beats 'o' at the third character, which gives offset 178
     * (0xb2).
     */
    public static final int crop__activity_crop = 0x7f0c00b2;
    public static final int crop__layout_done_cancel = 0x7f0c00b3;
    public static final int cube_ptr_classic_default_header = 0x7f0c00b4;
    public static final int cube_ptr_simple_loading = 0x7f0c00b5;
    public static final int custom_dialog = 0x7f0c00b6;
    /**
     * The design_ run holds 16 entries at offsets 183 through 198 (0xb7 to 0xc6). Its values are
     * no different in form from their neighbours, since the whole class shares one numbering
     * sequence.
     */
    public static final int design_bottom_navigation_item = 0x7f0c00b7;
    public static final int design_bottom_sheet_dialog = 0x7f0c00b8;
    public static final int design_layout_snackbar = 0x7f0c00b9;
    public static final int design_layout_snackbar_include = 0x7f0c00ba;
    public static final int design_layout_tab_icon = 0x7f0c00bb;
    public static final int design_layout_tab_text = 0x7f0c00bc;
    public static final int design_menu_item_action_area = 0x7f0c00bd;
    public static final int design_navigation_item = 0x7f0c00be;
    public static final int design_navigation_item_header = 0x7f0c00bf;
    public static final int design_navigation_item_separator = 0x7f0c00c0;
    public static final int design_navigation_item_subheader = 0x7f0c00c1;
    public static final int design_navigation_menu = 0x7f0c00c2;
    public static final int design_navigation_menu_item = 0x7f0c00c3;
    public static final int design_text_input_end_icon = 0x7f0c00c4;
    public static final int design_text_input_start_icon = 0x7f0c00c5;
    public static final int design_view_pager_bottom_sheet_dialog = 0x7f0c00c6;
    /**
     * The dialog_ run spans offsets 199 (0xc7) to 213 (0xd5). In it, dialog_cajianerguo precedes
     * dialog_cajianerguo_item, and dialog_tuijian precedes dialog_tuijian_item, by the
     * prefix-first rule.
     */
    public static final int dialog_audio_mix = 0x7f0c00c7;
    public static final int dialog_base_common = 0x7f0c00c8;
    public static final int dialog_base_confirm = 0x7f0c00c9;
    public static final int dialog_cajianerguo = 0x7f0c00ca;
    public static final int dialog_cajianerguo_item = 0x7f0c00cb;
    public static final int dialog_countdown = 0x7f0c00cc;
    public static final int dialog_game_party = 0x7f0c00cd;
    public static final int dialog_input_room_password = 0x7f0c00ce;
    public static final int dialog_invitation_of_attend = 0x7f0c00cf;
    public static final int dialog_online_users = 0x7f0c00d0;
    public static final int dialog_party_finish = 0x7f0c00d1;
    public static final int dialog_sign_in = 0x7f0c00d2;
    public static final int dialog_title_content_two_button = 0x7f0c00d3;
    public static final int dialog_tuijian = 0x7f0c00d4;
    public static final int dialog_tuijian_item = 0x7f0c00d5;
    public static final int dimension_item = 0x7f0c00d6;
    public static final int dlg_contact_info = 0x7f0c00d7;
    public static final int dlg_visitor_login_tip = 0x7f0c00d8;
    public static final int emojicon_grid = 0x7f0c00d9;
    public static final int emojicon_item = 0x7f0c00da;
    /**
     * emojicon_item (offset 218) precedes emojicons (offset 219) because the underscore after
     * emojicon sorts below 's'.
     */
    public static final int emojicons = 0x7f0c00db;
    public static final int emojicons_view = 0x7f0c00dc;
    public static final int empty_fragment = 0x7f0c00dd;
    public static final int emptyview_custom = 0x7f0c00de;
    public static final int emptyview_withbtn = 0x7f0c00df;
    public static final int expand_item_child = 0x7f0c00e0;
    public static final int filechooser_layout = 0x7f0c00e1;
    public static final int filter_item = 0x7f0c00e2;
    public static final int foot_view = 0x7f0c00e3;
    /**
     * All nine frag_ names, at offsets 228 to 236, come before any fragment_ name. At the fifth
     * character, '_' sorts below 'm'.
     */
    public static final int frag_game = 0x7f0c00e4;
    public static final int frag_other_video = 0x7f0c00e5;
    public static final int frag_ph = 0x7f0c00e6;
    public static final int frag_ph_nan = 0x7f0c00e7;
    public static final int frag_ph_nv = 0x7f0c00e8;
    public static final int frag_ph_r = 0x7f0c00e9;
    public static final int frag_ph_z = 0x7f0c00ea;
    public static final int frag_tc = 0x7f0c00eb;
    public static final int frag_yh = 0x7f0c00ec;
    public static final int fragment_aboutme = 0x7f0c00ed;
    public static final int fragment_charisma = 0x7f0c00ee;
    public static final int fragment_chat_emotion = 0x7f0c00ef;
    public static final int fragment_chat_function = 0x7f0c00f0;
    public static final int fragment_chatroom_ranking_list = 0x7f0c00f1;
    public static final int fragment_common_frame = 0x7f0c00f2;
    public static final int fragment_contribution_list = 0x7f0c00f3;
    public static final int fragment_daymic = 0x7f0c00f4;
    public static final int fragment_following = 0x7f0c00f5;
    public static final int fragment_following_monment = 0x7f0c00f6;
    public static final int fragment_glamour_list = 0x7f0c00f7;
    public static final int fragment_godess_card = 0x7f0c00f8;
    public static final int fragment_goldness = 0x7f0c00f9;
    public static final int fragment_home = 0x7f0c00fa;
    public static final int fragment_homev = 0x7f0c00fb;
    public static final int fragment_hot = 0x7f0c00fc;
    public static final int fragment_hot_item = 0x7f0c00fd;
    public static final int fragment_local_tyrant = 0x7f0c00fe;
    /**
     * fragment_match holds offset 255 (0xff), the last value whose low byte fits in two hex
     * digits. The next entry rolls over to 0x7f0c0100. Subtracting the base from 0x7f0c0100 gives
     * 256, so that value names the 257th entry.
     */
    public static final int fragment_match = 0x7f0c00ff;
    public static final int fragment_me = 0x7f0c0100;
    /**
     * fragment_me_bak sits between fragment_me (offset 256) and fragment_messages (offset 258)
     * because '_' sorts below 's'.
     */
    public static final int fragment_me_bak = 0x7f0c0101;
    public static final int fragment_messages = 0x7f0c0102;
    public static final int fragment_moment = 0x7f0c0103;
    public static final int fragment_nearby = 0x7f0c0104;
    public static final int fragment_new_monment = 0x7f0c0105;
    public static final int fragment_other_monment = 0x7f0c0106;
    public static final int fragment_party_operate_manager = 0x7f0c0107;
    public static final int fragment_party_operate_watting = 0x7f0c0108;
    public static final int fragment_recommand = 0x7f0c0109;
    public static final int fragment_recommand_item = 0x7f0c010a;
    public static final int fragment_space_phpto = 0x7f0c010b;
    public static final int fragment_space_profile = 0x7f0c010c;
    public static final int fragment_three = 0x7f0c010d;
    public static final int fragment_two = 0x7f0c010e;
    /**
     * fragment_v at offset 271 precedes fragment_video at 272, again because the shorter name is a
     * prefix of the longer one.
     */
    public static final int fragment_v = 0x7f0c010f;
    public static final int fragment_video = 0x7f0c0110;
    public static final int fragment_video_following = 0x7f0c0111;
    public static final int fragment_video_moment = 0x7f0c0112;
    public static final int fragment_video_new = 0x7f0c0113;
    public static final int fragment_yl = 0x7f0c0114;
    public static final int fullscreen_sys_web = 0x7f0c0115;
    public static final int fullscreen_web = 0x7f0c0116;
    public static final int function_block = 0x7f0c0117;
    public static final int game_item = 0x7f0c0118;
    public static final int game_layout = 0x7f0c0119;
    public static final int gift_target_item = 0x7f0c011a;
    public static final int giftgridview = 0x7f0c011b;
    public static final int grid_item_job = 0x7f0c011c;
    public static final int header_refresh = 0x7f0c011d;
    public static final int hms_download_progress = 0x7f0c011e;
    public static final int image_items = 0x7f0c011f;
    public static final int image_preview = 0x7f0c0120;
    public static final int include_browser_title = 0x7f0c0121;
    public static final int include_pickerview_topbar = 0x7f0c0122;
    public static final int include_reply_layout = 0x7f0c0123;
    public static final int include_reply_multi_message = 0x7f0c0124;
    /**
     * The item_ run holds 57 entries at offsets 293 (0x125) through 349 (0x15d). Near its end,
     * item_vipfunction, item_vippay_viplist, item_vippay_vipplan and item_vippg follow the letter
     * after item_vip: 'f' before 'p', and then within the p names, '_' before 'g'.
     */
    public static final int item_auto = 0x7f0c0125;
    public static final int item_bills = 0x7f0c0126;
    public static final int item_card_content = 0x7f0c0127;
    public static final int item_cards = 0x7f0c0128;
    public static final int item_change_icon = 0x7f0c0129;
    public static final int item_chat_accept = 0x7f0c012a;
    public static final int item_chat_send = 0x7f0c012b;
    public static final int item_chat_title = 0x7f0c012c;
    public static final int item_choose_card = 0x7f0c012d;
    public static final int item_city = 0x7f0c012e;
    public static final int item_coinamount = 0x7f0c012f;
    public static final int item_coins_list = 0x7f0c0130;
    public static final int item_comment = 0x7f0c0131;
    public static final int item_expand_order_sub = 0x7f0c0132;
    public static final int item_expand_order_title = 0x7f0c0133;
    public static final int item_follows = 0x7f0c0134;
    public static final int item_gift_list = 0x7f0c0135;
    public static final int item_gift_receive_rank = 0x7f0c0136;
    public static final int item_gift_received = 0x7f0c0137;
    public static final int item_gridcoin = 0x7f0c0138;
    public static final int item_gridview_emoji = 0x7f0c0139;
    public static final int item_gridview_gifts = 0x7f0c013a;
    public static final int item_header_ph = 0x7f0c013b;
    public static final int item_language_record = 0x7f0c013c;
    public static final int item_languagelayout = 0x7f0c013d;
    public static final int item_match_vip = 0x7f0c013e;
    public static final int item_matchcard = 0x7f0c013f;
    public static final int item_message = 0x7f0c0140;
    public static final int item_message_header = 0x7f0c0141;
    public static final int item_message_identity = 0x7f0c0142;
    public static final int item_message_limit = 0x7f0c0143;
    public static final int item_open_vip = 0x7f0c0144;
    public static final int item_paint_color = 0x7f0c0145;
    public static final int item_pannel = 0x7f0c0146;
    public static final int item_party_list_empty = 0x7f0c0147;
    public static final int item_party_no_manager = 0x7f0c0148;
    public static final int item_party_no_waiting_error = 0x7f0c0149;
    public static final int item_pay_mode = 0x7f0c014a;
    public static final int item_pay_type = 0x7f0c014b;
    public static final int item_paymethod = 0x7f0c014c;
    public static final int item_payscenes = 0x7f0c014d;
    public static final int item_personal_task = 0x7f0c014e;
    public static final int item_photos = 0x7f0c014f;
    public static final int item_present_record = 0x7f0c0150;
    public static final int item_rank = 0x7f0c0151;
    public static final int item_recommenddialog = 0x7f0c0152;
    public static final int item_reportlist = 0x7f0c0153;
    public static final int item_simple = 0x7f0c0154;
    public static final int item_tag = 0x7f0c0155;
    public static final int item_task_card_title = 0x7f0c0156;
    public static final int item_text = 0x7f0c0157;
    public static final int item_video = 0x7f0c0158;
    public static final int item_view_pager = 0x7f0c0159;
    public static final int item_vipfunction = 0x7f0c015a;
    public static final int item_vippay_viplist = 0x7f0c015b;
    public static final int item_vippay_vipplan = 0x7f0c015c;
    public static final int item_vippg = 0x7f0c015d;
    /**
     * languageselayout comes before every layout_ name because 'n' sorts below 'y' at the third
     * character. Its offset is 350 (0x15e).
     */
    public static final int languageselayout = 0x7f0c015e;
    /**
     * The layout_ run holds 68 entries at offsets 351 (0x15f) through 418 (0x1a2). Any lookup from
     * a logged value back to a name here works the same way: for example, 0x7f0c0191 minus the
     * base is 401, which points to layout_tab.
     */
    public static final int layout_attention_flow = 0x7f0c015f;
    public static final int layout_avatar_box = 0x7f0c0160;
    public static final int layout_basepickerview = 0x7f0c0161;
    public static final int layout_chat_time_window = 0x7f0c0162;
    public static final int layout_choose_card = 0x7f0c0163;
    public static final int layout_choose_country = 0x7f0c0164;
    public static final int layout_choose_cover = 0x7f0c0165;
    public static final int layout_choose_gift_num = 0x7f0c0166;
    public static final int layout_choose_tag = 0x7f0c0167;
    public static final int layout_coingridwindow = 0x7f0c0168;
    public static final int layout_coins_item = 0x7f0c0169;
    public static final int layout_cointopup = 0x7f0c016a;
    public static final int layout_custom_alert_dlg = 0x7f0c016b;
    public static final int layout_danmu_view = 0x7f0c016c;
    public static final int layout_default_country = 0x7f0c016d;
    public static final int layout_empty = 0x7f0c016e;
    public static final int layout_empty_error_page = 0x7f0c016f;
    public static final int layout_entry_anim = 0x7f0c0170;
    public static final int layout_error = 0x7f0c0171;
    public static final int layout_hosthint = 0x7f0c0172;
    public static final int layout_inviterewarddialog = 0x7f0c0173;
    public static final int layout_job = 0x7f0c0174;
    public static final int layout_live_svga_content = 0x7f0c0175;
    public static final int layout_live_svga_gifttips = 0x7f0c0176;
    public static final int layout_menu_item = 0x7f0c0177;
    public static final int layout_microphone = 0x7f0c0178;
    public static final int layout_moment_detail_header = 0x7f0c0179;
    public static final int layout_more_ope = 0x7f0c017a;
    public static final int layout_operate_manager_item = 0x7f0c017b;
    public static final int layout_operate_waiting_item = 0x7f0c017c;
    public static final int layout_party_bottom_panel = 0x7f0c017d;
    public static final int layout_party_guest_operation_panel = 0x7f0c017e;
    public static final int layout_party_introduce = 0x7f0c017f;
    public static final int layout_party_my_room_user_info = 0x7f0c0180;
    public static final int layout_party_myroom_comments = 0x7f0c0181;
    public static final int layout_party_myroom_operation_panel = 0x7f0c0182;
    public static final int layout_payreportdialog = 0x7f0c0183;
    public static final int layout_present_record_header = 0x7f0c0184;
    public static final int layout_preview_more_ope = 0x7f0c0185;
    public static final int layout_receivegift = 0x7f0c0186;
    public static final int layout_recent_photo = 0x7f0c0187;
    public static final int layout_recom_avatar = 0x7f0c0188;
    public static final int layout_recommenddialog = 0x7f0c0189;
    public static final int layout_reportwindow = 0x7f0c018a;
    public static final int layout_share_window = 0x7f0c018b;
    public static final int layout_short_video_guide = 0x7f0c018c;
    public static final int layout_space_moment = 0x7f0c018d;
    public static final int layout_statementdialog = 0x7f0c018e;
    public static final int layout_systemhints_dialog = 0x7f0c018f;
    /**
     * The _bak suffix makes this name one step longer than layout_systemhints_dialog, so it sorts
     * directly after it, at offset 400 (0x190).
     */
    public static final int layout_systemhints_dialog_bak = 0x7f0c0190;
    public static final int layout_tab = 0x7f0c0191;
    public static final int layout_tab_bottom = 0x7f0c0192;
    public static final int layout_tab_gift_group = 0x7f0c0193;
    public static final int layout_tab_left = 0x7f0c0194;
    public static final int layout_tab_right = 0x7f0c0195;
    public static final int layout_tab_segment = 0x7f0c0196;
    public static final int layout_tab_top = 0x7f0c0197;
    public static final int layout_tc_item = 0x7f0c0198;
    public static final int layout_title = 0x7f0c0199;
    public static final int layout_video_item = 0x7f0c019a;
    public static final int layout_vippaydialog = 0x7f0c019b;
    public static final int layout_visitor_photo = 0x7f0c019c;
    public static final int layout_vm = 0x7f0c019d;
    public static final int layout_waiting_user_item = 0x7f0c019e;
    public static final int layout_yh_item = 0x7f0c019f;
    public static final int layout_yh_mgr = 0x7f0c01a0;
    public static final int layout_yy_comments = 0x7f0c01a1;
    public static final int layout_yy_photo = 0x7f0c01a2;
    /**
     * The five leak_canary_ entries take offsets 419 to 423. lib_update_app_dialog follows at 424,
     * because 'e' sorts below 'i' at the second character.
     */
    public static final int leak_canary_display_leak = 0x7f0c01a3;
    public static final int leak_canary_heap_dump_toast = 0x7f0c01a4;
    public static final int leak_canary_leak_row = 0x7f0c01a5;
    public static final int leak_canary_ref_row = 0x7f0c01a6;
    public static final int leak_canary_ref_top_row = 0x7f0c01a7;
    public static final int lib_update_app_dialog = 0x7f0c01a8;
    public static final int listview_footer = 0x7f0c01a9;
    public static final int listview_header = 0x7f0c01aa;
    public static final int live_dialog_choose_mode = 0x7f0c01ab;
    public static final int load_more = 0x7f0c01ac;
    public static final int message_dialog = 0x7f0c01ad;
    public static final int message_limite = 0x7f0c01ae;
    public static final int message_yy = 0x7f0c01af;
    public static final int moment_add_item = 0x7f0c01b0;
    public static final int moment_items = 0x7f0c01b1;
    /**
     * The mtrl_ run holds 28 entries at offsets 434 (0x1b2) through 461 (0x1cd). It places
     * mtrl_alert_, mtrl_calendar_, mtrl_layout_ and mtrl_picker_ names in that order, by their
     * first differing letter.
     */
    public static final int mtrl_alert_dialog = 0x7f0c01b2;
    public static final int mtrl_alert_dialog_actions = 0x7f0c01b3;
    public static final int mtrl_alert_dialog_title = 0x7f0c01b4;
    public static final int mtrl_alert_select_dialog_item = 0x7f0c01b5;
    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c01b6;
    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c01b7;
    public static final int mtrl_calendar_day = 0x7f0c01b8;
    public static final int mtrl_calendar_day_of_week = 0x7f0c01b9;
    public static final int mtrl_calendar_days_of_week = 0x7f0c01ba;
    public static final int mtrl_calendar_horizontal = 0x7f0c01bb;
    public static final int mtrl_calendar_month = 0x7f0c01bc;
    public static final int mtrl_calendar_month_labeled = 0x7f0c01bd;
    public static final int mtrl_calendar_month_navigation = 0x7f0c01be;
    public static final int mtrl_calendar_months = 0x7f0c01bf;
    public static final int mtrl_calendar_vertical = 0x7f0c01c0;
    public static final int mtrl_calendar_year = 0x7f0c01c1;
    public static final int mtrl_layout_snackbar = 0x7f0c01c2;
    public static final int mtrl_layout_snackbar_include = 0x7f0c01c3;
    public static final int mtrl_picker_actions = 0x7f0c01c4;
    public static final int mtrl_picker_dialog = 0x7f0c01c5;
    public static final int mtrl_picker_fullscreen = 0x7f0c01c6;
    public static final int mtrl_picker_header_dialog = 0x7f0c01c7;
    public static final int mtrl_picker_header_fullscreen = 0x7f0c01c8;
    public static final int mtrl_picker_header_selection_text = 0x7f0c01c9;
    public static final int mtrl_picker_header_title_text = 0x7f0c01ca;
    public static final int mtrl_picker_header_toggle = 0x7f0c01cb;
    public static final int mtrl_picker_text_input_date = 0x7f0c01cc;
    public static final int mtrl_picker_text_input_date_range = 0x7f0c01cd;
    public static final int nearby_items = 0x7f0c01ce;
    public static final int nearby_name_layout = 0x7f0c01cf;
    public static final int net_socket = 0x7f0c01d0;
    /**
     * The notification_ run spans offsets 465 to 479 (0x1d1 to 0x1df), which is 15 entries.
     */
    public static final int notification_action = 0x7f0c01d1;
    public static final int notification_action_tombstone = 0x7f0c01d2;
    public static final int notification_media_action = 0x7f0c01d3;
    public static final int notification_media_cancel_action = 0x7f0c01d4;
    public static final int notification_template_big_media = 0x7f0c01d5;
    public static final int notification_template_big_media_custom = 0x7f0c01d6;
    public static final int notification_template_big_media_narrow = 0x7f0c01d7;
    public static final int notification_template_big_media_narrow_custom = 0x7f0c01d8;
    public static final int notification_template_custom_big = 0x7f0c01d9;
    public static final int notification_template_icon_group = 0x7f0c01da;
    public static final int notification_template_lines_media = 0x7f0c01db;
    public static final int notification_template_media = 0x7f0c01dc;
    public static final int notification_template_media_custom = 0x7f0c01dd;
    public static final int notification_template_part_chronometer = 0x7f0c01de;
    public static final int notification_template_part_time = 0x7f0c01df;
    public static final int ok_dialog = 0x7f0c01e0;
    public static final int online_hg = 0x7f0c01e1;
    public static final int openvip_game_dialog = 0x7f0c01e2;
    /**
     * openvipdialog follows openvip_game_dialog because '_' sorts below 'd'. openvipdialogbak then
     * comes at the next offset, 484, as an extension of openvipdialog.
     */
    public static final int openvipdialog = 0x7f0c01e3;
    public static final int openvipdialogbak = 0x7f0c01e4;
    public static final int operation_dialog = 0x7f0c01e5;
    public static final int pager_navigator_layout = 0x7f0c01e6;
    public static final int pager_navigator_layout_no_scroll = 0x7f0c01e7;
    public static final int panel_image_selector = 0x7f0c01e8;
    public static final int panel_paint_selector = 0x7f0c01e9;
    public static final int panel_text_selector = 0x7f0c01ea;
    /**
     * The seven party_comments_ entries fill offsets 491 to 497 (0x1eb to 0x1f1). They are ordered
     * by the word after the prefix, from add_friend to user_handle.
     */
    public static final int party_comments_add_friend_item = 0x7f0c01eb;
    public static final int party_comments_game_item = 0x7f0c01ec;
    public static final int party_comments_gift_item = 0x7f0c01ed;
    public static final int party_comments_myroom_normal_item = 0x7f0c01ee;
    public static final int party_comments_system_item = 0x7f0c01ef;
    public static final int party_comments_unknow_item = 0x7f0c01f0;
    public static final int party_comments_user_handle_item = 0x7f0c01f1;
    public static final int pay_result = 0x7f0c01f2;
    public static final int paywindowlayout = 0x7f0c01f3;
    public static final int pickerview_custom_time = 0x7f0c01f4;
    public static final int pickerview_options = 0x7f0c01f5;
    public static final int pickerview_time = 0x7f0c01f6;
    /**
     * The picture_ names come after the pickerview_ names because 't' sorts below 'k' is false:
     * 'k' (0x6B) sorts below 't' (0x74) at the fifth character, so pickerview_ comes first. The 15
     * picture_ entries take offsets 503 (0x1f7) to 517 (0x205).
     */
    public static final int picture_activity_album = 0x7f0c01f7;
    public static final int picture_activity_external_preview = 0x7f0c01f8;
    public static final int picture_activity_image_grid = 0x7f0c01f9;
    public static final int picture_activity_image_preview = 0x7f0c01fa;
    public static final int picture_activity_multi_cutting = 0x7f0c01fb;
    public static final int picture_activity_video_play = 0x7f0c01fc;
    public static final int picture_album_folder_item = 0x7f0c01fd;
    public static final int picture_alert_dialog = 0x7f0c01fe;
    public static final int picture_fragment_image_preview = 0x7f0c01ff;
    public static final int picture_gf_adapter_edit_list = 0x7f0c0200;
    public static final int picture_image_grid_item = 0x7f0c0201;
    public static final int picture_item_camera = 0x7f0c0202;
    public static final int picture_preview = 0x7f0c0203;
    public static final int picture_ucrop_activity_photobox = 0x7f0c0204;
    public static final int picture_ucrop_view = 0x7f0c0205;
    public static final int playdialog = 0x7f0c0206;
    public static final int pop_delete = 0x7f0c0207;
    public static final int pop_share = 0x7f0c0208;
    public static final int popup_content_layout = 0x7f0c0209;
    /**
     * popupwindow_ names follow popup_content_layout because '_' sorts below 'w' at the sixth
     * character. The two popupwindow_ entries sit at offsets 522 and 523.
     */
    public static final int popupwindow_emoji_list = 0x7f0c020a;
    public static final int popupwindow_gift_list = 0x7f0c020b;
    public static final int pull_to_refresh_head = 0x7f0c020c;
    public static final int quick_view_load_more = 0x7f0c020d;
    public static final int recom_user_avatar_item = 0x7f0c020e;
    public static final int recyclerview_header = 0x7f0c020f;
    public static final int select_dialog_item_material = 0x7f0c0210;
    public static final int select_dialog_multichoice_material = 0x7f0c0211;
    public static final int select_dialog_singlechoice_material = 0x7f0c0212;
    public static final int success_dialog = 0x7f0c0213;
    public static final int support_simple_spinner_dropdown_item = 0x7f0c0214;
    /**
     * The nine test_ entries take offsets 533 to 541. The five text_view_ entries follow at 542 to
     * 546, because 's' sorts below 'x'.
     */
    public static final int test_action_chip = 0x7f0c0215;
    public static final int test_chip_zero_corner_radius = 0x7f0c0216;
    public static final int test_design_checkbox = 0x7f0c0217;
    public static final int test_design_radiobutton = 0x7f0c0218;
    public static final int test_reflow_chipgroup = 0x7f0c0219;
    public static final int test_toolbar = 0x7f0c021a;
    public static final int test_toolbar_custom_background = 0x7f0c021b;
    public static final int test_toolbar_elevation = 0x7f0c021c;
    public static final int test_toolbar_surface = 0x7f0c021d;
    public static final int text_view_with_line_height_from_appearance = 0x7f0c021e;
    public static final int text_view_with_line_height_from_layout = 0x7f0c021f;
    public static final int text_view_with_line_height_from_style = 0x7f0c0220;
    public static final int text_view_with_theme_line_height = 0x7f0c0221;
    public static final int text_view_without_line_height = 0x7f0c0222;
    public static final int toast_layout = 0x7f0c0223;
    public static final int ty_card_dialog = 0x7f0c0224;
    public static final int up_dialog = 0x7f0c0225;
    /**
     * upsdk_ sorts before upush_ because 's' beats 'u' at the third character. The two upsdk_
     * entries hold offsets 550 and 551, and the two upush_ entries hold 552 and 553.
     */
    public static final int upsdk_app_dl_progress_dialog = 0x7f0c0226;
    public static final int upsdk_ota_update_view = 0x7f0c0227;
    public static final int upush_bar_image_notification = 0x7f0c0228;
    public static final int upush_notification = 0x7f0c0229;
    public static final int video_thumb_item_layout = 0x7f0c022a;
    public static final int video_trimmer_view = 0x7f0c022b;
    /**
     * The view_ run holds 17 entries at offsets 556 (0x22c) to 572 (0x23c). The three viewholder_
     * names come after it, because '_' sorts below 'h'.
     */
    public static final int view_bg_music_item = 0x7f0c022c;
    public static final int view_dialog_party_bg_music = 0x7f0c022d;
    public static final int view_dialog_party_settings = 0x7f0c022e;
    public static final int view_guide_msgservice = 0x7f0c022f;
    public static final int view_guide_spacevideo = 0x7f0c0230;
    public static final int view_guide_topupserver = 0x7f0c0231;
    public static final int view_live_parcel_empty = 0x7f0c0232;
    public static final int view_live_svga_anim = 0x7f0c0233;
    public static final int view_live_web_anim = 0x7f0c0234;
    public static final int view_load_more_footer = 0x7f0c0235;
    public static final int view_mefragmentguide = 0x7f0c0236;
    public static final int view_my_room_seat = 0x7f0c0237;
    public static final int view_my_room_seat_container = 0x7f0c0238;
    public static final int view_online_user_item = 0x7f0c0239;
    public static final int view_party_gift_item = 0x7f0c023a;
    public static final int view_party_parcel_item = 0x7f0c023b;
    public static final int view_popup_gift_layout = 0x7f0c023c;
    public static final int viewholder_fate_speed_match = 0x7f0c023d;
    public static final int viewholder_fate_speed_match_chat_list_item = 0x7f0c023e;
    public static final int viewholder_tab_label = 0x7f0c023f;
    public static final int wealth_view_layout = 0x7f0c0240;
    /**
     * wind_base_dialog_xml precedes window_phonecall_layout because '_' sorts below 'o' at the
     * fifth character. They take offsets 577 and 578.
     */
    public static final int wind_base_dialog_xml = 0x7f0c0241;
    public static final int window_phonecall_layout = 0x7f0c0242;
    /**
     * x_recycler_view_item and x_recycler_view_load_more take offsets 579 and 580. yydialog
     * follows at 581.
     */
    public static final int x_recycler_view_item = 0x7f0c0243;
    public static final int x_recycler_view_load_more = 0x7f0c0244;
    public static final int yydialog = 0x7f0c0245;
    /**
     * The last entry has offset 582 (0x246), so the class holds 583 constants in all. In decimal,
     * the base 0x7f0c0000 is 2131492864 and this value is 2131493446, which helps when a value
     * shows up in decimal in a log. The top byte 0x7f leaves the sign bit clear, so every value is
     * a positive int. As constant expressions, the values can also serve directly as switch case
     * labels.
     */
    public static final int zb_dialog = 0x7f0c0246;
}
