/*
 * Maps each mipmap resource name to one int ID, with no methods, no mutable state and no call
 * order to respect. There are 541 fields, valued from 2131558400 to 2131558940 and rising by one
 * per field in the order listed. So no two names share a value, and a field's distance from
 * 2131558400 equals its zero-based position in the list. Other code reads the fields directly as
 * static constants. Each one is a static final int set from a literal, so it is a compile-time
 * constant: the compiler copies its value into every class that reads it, and it can serve as a
 * switch case label.
 */
package com.torletor.app;

/**
 * Being final, the class cannot be subclassed, and the private constructor at the end blocks
 * instances, so the class is only a namespace for its static fields. The dollar sign is part of
 * the simple name, so Java code refers to the class as R$mipmap, spelled exactly that way.
 */
public final class R$mipmap {
  /**
   * This is the first and lowest value; every later field equals 2131558400 plus its zero-based
   * position. For example, all is the fourth field (position 3), so it holds 2131558400 + 3 =
   * 2131558403. Inserting or removing a name anywhere shifts the value of every field after it by
   * one.
   */
  public static final int action_sheet_lock = 2131558400;
  
  public static final int action_sheet_video = 2131558401;
  
  public static final int action_sheet_voice = 2131558402;
  
  public static final int all = 2131558403;
  
  public static final int app_default_user_cover = 2131558404;
  
  public static final int authentication = 2131558405;
  
  public static final int bankcard_add = 2131558406;
  
  public static final int bankcard_delete = 2131558407;
  
  public static final int bg_already_sayhi = 2131558408;
  
  public static final int bg_ask_gift_left = 2131558409;
  
  public static final int bg_ask_gift_right = 2131558410;
  
  public static final int bg_att_flow = 2131558411;
  
  public static final int bg_banner = 2131558412;
  
  /**
   * Names are taken as they stand, so bg_buttom and bg_top are separate constants, at positions 13
   * and 27. Their values, 2131558413 and 2131558427, come only from where they sit in the list.
   */
  public static final int bg_buttom = 2131558413;
  
  public static final int bg_circle_4 = 2131558414;
  
  public static final int bg_giftsbg_normal = 2131558415;
  
  public static final int bg_hosthint_bottom = 2131558416;
  
  public static final int bg_me_ovel = 2131558417;
  
  public static final int bg_modif_title = 2131558418;
  
  public static final int bg_msg_limit = 2131558419;
  
  public static final int bg_ovel = 2131558420;
  
  public static final int bg_ovel_center = 2131558421;
  
  public static final int bg_rec = 2131558422;
  
  public static final int bg_rec_black = 2131558423;
  
  public static final int bg_rec_blue = 2131558424;
  
  public static final int bg_sanjiao = 2131558425;
  
  public static final int bg_sayhi = 2131558426;
  
  public static final int bg_top = 2131558427;
  
  public static final int bg_vip_b = 2131558428;
  
  public static final int bg_vip_corner = 2131558429;
  
  public static final int bg_vip_hg = 2131558430;
  
  public static final int bg_welcome = 2131558431;
  
  public static final int camera = 2131558432;
  
  public static final int camera_switch = 2131558433;
  
  public static final int card = 2131558434;
  
  public static final int chuangkou = 2131558435;
  
  public static final int clear = 2131558436;
  
  public static final int confirmdialog_error = 2131558437;
  
  public static final int confirmdialog_success = 2131558438;
  
  public static final int corner_label_red_left_top = 2131558439;
  
  public static final int cover_example = 2131558440;
  
  public static final int default_avatar = 2131558441;
  
  public static final int default_cover_small = 2131558442;
  
  public static final int default_img = 2131558443;
  
  public static final int delete = 2131558444;
  
  public static final int dialog_close = 2131558445;
  
  /**
   * diamonds1 and diamonds2 hold adjacent values, 2131558446 and 2131558447, only because they sit
   * next to each other. Code that adds 1 to one constant to reach another depends on this listing
   * order, which holds only while no name falls between them.
   */
  public static final int diamonds1 = 2131558446;
  
  public static final int diamonds2 = 2131558447;
  
  public static final int dingwei = 2131558448;
  
  public static final int female = 2131558449;
  
  /**
   * The double underscore is part of this name, so forgetpwd__display (2131558450) and
   * forgetpwd_password (2131558453) are unrelated constants. The single-underscore names follow
   * the double-underscore ones because the underscore character sorts before letters.
   */
  public static final int forgetpwd__display = 2131558450;
  
  public static final int forgetpwd__hide = 2131558451;
  
  public static final int forgetpwd__phone = 2131558452;
  
  public static final int forgetpwd_password = 2131558453;
  
  public static final int forgetpwd_rectangle = 2131558454;
  
  public static final int forgetpwd_return = 2131558455;
  
  public static final int game_close = 2131558456;
  
  public static final int gift_back = 2131558457;
  
  public static final int happy1 = 2131558458;
  
  public static final int home2_search_gray = 2131558459;
  
  public static final int home_avatar_more = 2131558460;
  
  public static final int huangguan = 2131558461;
  
  public static final int ic_add = 2131558462;
  
  /**
   * The four ic_add_zs_ names take 2131558463 to 2131558466 in the order four, one, three, two.
   * The order follows the spelled-out word, not the number it names, so ic_add_zs_one (2131558464)
   * is not the lowest of the group.
   */
  public static final int ic_add_zs_four = 2131558463;
  
  public static final int ic_add_zs_one = 2131558464;
  
  public static final int ic_add_zs_three = 2131558465;
  
  public static final int ic_add_zs_two = 2131558466;
  
  public static final int ic_answer = 2131558467;
  
  public static final int ic_answer_nomal = 2131558468;
  
  public static final int ic_atten_nomal = 2131558469;
  
  public static final int ic_atten_press = 2131558470;
  
  public static final int ic_audio_b = 2131558471;
  
  public static final int ic_audio_call = 2131558472;
  
  public static final int ic_audio_icon = 2131558473;
  
  public static final int ic_back = 2131558474;
  
  public static final int ic_back_shadow = 2131558475;
  
  public static final int ic_back_space = 2131558476;
  
  public static final int ic_bb = 2131558477;
  
  public static final int ic_bluehuangguan = 2131558478;
  
  public static final int ic_blur = 2131558479;
  
  public static final int ic_call_dark = 2131558480;
  
  public static final int ic_call_dark_small = 2131558481;
  
  public static final int ic_call_red = 2131558482;
  
  public static final int ic_call_small_info = 2131558483;
  
  public static final int ic_cam_icon = 2131558484;
  
  public static final int ic_card = 2131558485;
  
  public static final int ic_chat_gift = 2131558486;
  
  public static final int ic_chat_icon = 2131558487;
  
  public static final int ic_chat_time_check = 2131558488;
  
  public static final int ic_clock = 2131558489;
  
  public static final int ic_comment = 2131558490;
  
  public static final int ic_cz_weixin = 2131558491;
  
  public static final int ic_cz_zfb = 2131558492;
  
  public static final int ic_d_xing = 2131558493;
  
  public static final int ic_delete = 2131558494;
  
  public static final int ic_dp = 2131558495;
  
  public static final int ic_dt_noma = 2131558496;
  
  public static final int ic_dt_press = 2131558497;
  
  public static final int ic_dzh = 2131558498;
  
  public static final int ic_emoji = 2131558499;
  
  public static final int ic_eye = 2131558500;
  
  /**
   * ic_five (2131558501) and ic_four (2131558503) are not adjacent, because ic_followers sorts
   * between them. The other single-word numerals ic_one, ic_six, ic_three and ic_two are spread
   * much further down the list. Nothing here ties their values to the numbers in their names.
   */
  public static final int ic_five = 2131558501;
  
  public static final int ic_followers = 2131558502;
  
  public static final int ic_four = 2131558503;
  
  public static final int ic_fs = 2131558504;
  
  public static final int ic_fx = 2131558505;
  
  public static final int ic_gift = 2131558506;
  
  public static final int ic_gz = 2131558507;
  
  public static final int ic_hands_free_nomal = 2131558508;
  
  public static final int ic_hands_free_press = 2131558509;
  
  public static final int ic_hang_up = 2131558510;
  
  public static final int ic_hg = 2131558511;
  
  public static final int ic_huafei = 2131558512;
  
  public static final int ic_huangguang = 2131558513;
  
  public static final int ic_hy = 2131558514;
  
  public static final int ic_ident_icon = 2131558515;
  
  public static final int ic_identity_camera = 2131558516;
  
  public static final int ic_identity_card = 2131558517;
  
  public static final int ic_identity_front = 2131558518;
  
  public static final int ic_identity_revs = 2131558519;
  
  public static final int ic_jl = 2131558520;
  
  public static final int ic_jy = 2131558521;
  
  public static final int ic_jy_nomal = 2131558522;
  
  public static final int ic_jy_press = 2131558523;
  
  public static final int ic_ke = 2131558524;
  
  public static final int ic_keyboard = 2131558525;
  
  public static final int ic_kf = 2131558526;
  
  public static final int ic_laba = 2131558527;
  
  /**
   * ic_launcher, ic_launcher2 and ic_launcher_notification hold 2131558528, 2131558529 and
   * 2131558530. The digit is part of the name and has no link to the value; the three constants
   * share nothing but their adjacent positions.
   */
  public static final int ic_launcher = 2131558528;
  
  public static final int ic_launcher2 = 2131558529;
  
  public static final int ic_launcher_notification = 2131558530;
  
  public static final int ic_loading = 2131558531;
  
  public static final int ic_location = 2131558532;
  
  public static final int ic_love = 2131558533;
  
  public static final int ic_lw = 2131558534;
  
  public static final int ic_map = 2131558535;
  
  public static final int ic_me_nomal = 2131558536;
  
  public static final int ic_me_press = 2131558537;
  
  public static final int ic_meiyan = 2131558538;
  
  public static final int ic_message = 2131558539;
  
  public static final int ic_message_gift = 2131558540;
  
  public static final int ic_message_nomal = 2131558541;
  
  public static final int ic_mobile = 2131558542;
  
  public static final int ic_mobile_icon = 2131558543;
  
  public static final int ic_modify_info = 2131558544;
  
  public static final int ic_msg = 2131558545;
  
  public static final int ic_msg_nomal = 2131558546;
  
  public static final int ic_msg_press = 2131558547;
  
  public static final int ic_muliti_message_nomal = 2131558548;
  
  public static final int ic_mute_nomal = 2131558549;
  
  public static final int ic_mute_press = 2131558550;
  
  public static final int ic_nan = 2131558551;
  
  public static final int ic_next_back = 2131558552;
  
  public static final int ic_non_data = 2131558553;
  
  public static final int ic_non_message = 2131558554;
  
  public static final int ic_non_vip_yd = 2131558555;
  
  public static final int ic_nowifi = 2131558556;
  
  public static final int ic_nv = 2131558557;
  
  public static final int ic_nv_three = 2131558558;
  
  public static final int ic_one = 2131558559;
  
  public static final int ic_one_corner = 2131558560;
  
  /**
   * The ic_p_ series runs from 2131558561 to 2131558576 in spelled-out order: eight, five, four,
   * nine, one, seven, six, ten, then the ten_ names, then three and two. So ic_p_one is
   * 2131558565, not the start of the series. ic_p_ten_eigth must be referenced with exactly that
   * spelling.
   */
  public static final int ic_p_eight = 2131558561;
  
  public static final int ic_p_five = 2131558562;
  
  public static final int ic_p_four = 2131558563;
  
  public static final int ic_p_nine = 2131558564;
  
  public static final int ic_p_one = 2131558565;
  
  public static final int ic_p_seven = 2131558566;
  
  public static final int ic_p_six = 2131558567;
  
  public static final int ic_p_ten = 2131558568;
  
  public static final int ic_p_ten_eigth = 2131558569;
  
  public static final int ic_p_ten_four = 2131558570;
  
  public static final int ic_p_ten_one = 2131558571;
  
  public static final int ic_p_ten_six = 2131558572;
  
  public static final int ic_p_ten_three = 2131558573;
  
  public static final int ic_p_ten_two = 2131558574;
  
  public static final int ic_p_three = 2131558575;
  
  public static final int ic_p_two = 2131558576;
  
  public static final int ic_party_item_bg_default = 2131558577;
  
  public static final int ic_party_rock = 2131558578;
  
  public static final int ic_party_throwing = 2131558579;
  
  public static final int ic_pay_mobile = 2131558580;
  
  public static final int ic_ph_nomal = 2131558581;
  
  public static final int ic_ph_press = 2131558582;
  
  public static final int ic_photo_system = 2131558583;
  
  public static final int ic_qd = 2131558584;
  
  public static final int ic_qq = 2131558585;
  
  public static final int ic_rec = 2131558586;
  
  public static final int ic_rec_say_hi = 2131558587;
  
  public static final int ic_rec_v = 2131558588;
  
  /**
   * The ic_record_ numerals are ordered the same way: five 2131558589, four 2131558590, one
   * 2131558591, three 2131558592 and two 2131558593. ic_record_video follows at 2131558594 because
   * video sorts after the numeral words.
   */
  public static final int ic_record_five = 2131558589;
  
  public static final int ic_record_four = 2131558590;
  
  public static final int ic_record_one = 2131558591;
  
  public static final int ic_record_three = 2131558592;
  
  public static final int ic_record_two = 2131558593;
  
  public static final int ic_record_video = 2131558594;
  
  public static final int ic_redhuangguan = 2131558595;
  
  public static final int ic_refresh = 2131558596;
  
  public static final int ic_rz_icon = 2131558597;
  
  public static final int ic_rzns = 2131558598;
  
  /**
   * This name is used exactly as spelled. A reference with any other spelling does not compile,
   * because no such field exists in this class. Its value, 2131558599, is position 199 counted
   * from the first field.
   */
  public static final int ic_samll_aixin_selector = 2131558599;
  
  public static final int ic_say_hi = 2131558600;
  
  public static final int ic_sayhi_title = 2131558601;
  
  public static final int ic_sayhi_xin = 2131558602;
  
  public static final int ic_sd = 2131558603;
  
  public static final int ic_search = 2131558604;
  
  public static final int ic_search_back = 2131558605;
  
  public static final int ic_sec = 2131558606;
  
  public static final int ic_send = 2131558607;
  
  public static final int ic_set = 2131558608;
  
  public static final int ic_share = 2131558609;
  
  public static final int ic_shield_press = 2131558610;
  
  public static final int ic_shouchi_identity = 2131558611;
  
  public static final int ic_six = 2131558612;
  
  public static final int ic_sj = 2131558613;
  
  public static final int ic_sj_rz = 2131558614;
  
  public static final int ic_sjrz = 2131558615;
  
  public static final int ic_small_aixin = 2131558616;
  
  public static final int ic_small_emoji = 2131558617;
  
  public static final int ic_small_emoji_selector = 2131558618;
  
  public static final int ic_small_gift = 2131558619;
  
  public static final int ic_small_gift_selector = 2131558620;
  
  public static final int ic_small_photo_selector = 2131558621;
  
  public static final int ic_small_picture = 2131558622;
  
  public static final int ic_small_video = 2131558623;
  
  public static final int ic_small_video_selector = 2131558624;
  
  public static final int ic_small_voice = 2131558625;
  
  public static final int ic_small_voice_selector = 2131558626;
  
  public static final int ic_sp = 2131558627;
  
  public static final int ic_sp_rz = 2131558628;
  
  public static final int ic_space_back = 2131558629;
  
  public static final int ic_space_more = 2131558630;
  
  public static final int ic_sprz = 2131558631;
  
  public static final int ic_svideo = 2131558632;
  
  public static final int ic_switch_nomal = 2131558633;
  
  public static final int ic_sx = 2131558634;
  
  public static final int ic_system_server = 2131558635;
  
  public static final int ic_tc_nomal = 2131558636;
  
  public static final int ic_tc_press = 2131558637;
  
  public static final int ic_three = 2131558638;
  
  public static final int ic_three_corner = 2131558639;
  
  public static final int ic_trans = 2131558640;
  
  public static final int ic_tuhao = 2131558641;
  
  public static final int ic_two = 2131558642;
  
  public static final int ic_two_corner = 2131558643;
  
  public static final int ic_upload_cover_error = 2131558644;
  
  public static final int ic_upload_cover_guide1 = 2131558645;
  
  public static final int ic_upload_guide2 = 2131558646;
  
  public static final int ic_v = 2131558647;
  
  public static final int ic_v_gift = 2131558648;
  
  public static final int ic_v_see = 2131558649;
  
  public static final int ic_v_video_p = 2131558650;
  
  public static final int ic_v_xx = 2131558651;
  
  /**
   * ic_v_xx_nonal and ic_v_xx_press sit side by side at 2131558652 and 2131558653. The
   * near-pairing of their names gives them no special link beyond that adjacency. The same holds
   * for the other _nomal and _press pairs in the list, such as ic_v_zan_nomal and ic_v_zan_press
   * just below.
   */
  public static final int ic_v_xx_nonal = 2131558652;
  
  public static final int ic_v_xx_press = 2131558653;
  
  public static final int ic_v_zan_nomal = 2131558654;
  
  public static final int ic_v_zan_press = 2131558655;
  
  public static final int ic_video = 2131558656;
  
  public static final int ic_video_call = 2131558657;
  
  public static final int ic_video_cam = 2131558658;
  
  public static final int ic_video_chat = 2131558659;
  
  public static final int ic_video_chat_small_dark = 2131558660;
  
  public static final int ic_video_chat_small_red = 2131558661;
  
  public static final int ic_video_dark_small = 2131558662;
  
  public static final int ic_video_icon = 2131558663;
  
  public static final int ic_video_lock = 2131558664;
  
  public static final int ic_video_white = 2131558665;
  
  public static final int ic_vip_bg = 2131558666;
  
  public static final int ic_vip_btn = 2131558667;
  
  public static final int ic_vip_header = 2131558668;
  
  public static final int ic_vip_nv = 2131558669;
  
  public static final int ic_vip_sj = 2131558670;
  
  public static final int ic_vip_xianshi = 2131558671;
  
  public static final int ic_vistor_non_vip = 2131558672;
  
  public static final int ic_vistor_non_vip_b = 2131558673;
  
  public static final int ic_voice = 2131558674;
  
  public static final int ic_voice_lock = 2131558675;
  
  public static final int ic_voicechat = 2131558676;
  
  public static final int ic_wd = 2131558677;
  
  public static final int ic_weixin = 2131558678;
  
  public static final int ic_wr = 2131558679;
  
  public static final int ic_wx = 2131558680;
  
  public static final int ic_wx_ico = 2131558681;
  
  public static final int ic_wx_icon = 2131558682;
  
  public static final int ic_wztq = 2131558683;
  
  public static final int ic_wzzs = 2131558684;
  
  public static final int ic_xin = 2131558685;
  
  public static final int ic_xing = 2131558686;
  
  public static final int ic_xs = 2131558687;
  
  public static final int ic_xx_one = 2131558688;
  
  public static final int ic_xx_two = 2131558689;
  
  public static final int ic_xxx_nomal = 2131558690;
  
  public static final int ic_xxx_press = 2131558691;
  
  public static final int ic_yd = 2131558692;
  
  public static final int ic_yellowhuangguang = 2131558693;
  
  public static final int ic_yh = 2131558694;
  
  public static final int ic_yh_nomal = 2131558695;
  
  public static final int ic_yh_press = 2131558696;
  
  public static final int ic_yingyue_rec = 2131558697;
  
  public static final int ic_yy = 2131558698;
  
  public static final int ic_yyl = 2131558699;
  
  public static final int ic_zhaopian = 2131558700;
  
  public static final int ic_zhuanshi = 2131558701;
  
  public static final int ic_zi = 2131558702;
  
  public static final int ic_zrrz = 2131558703;
  
  public static final int ic_zs = 2131558704;
  
  /**
   * The ico_ prefix is distinct from ic_ and icon_, so these four constants sort between ic_zs
   * (2131558704) and icon (2131558709). Anything that groups constants by prefix has to treat the
   * three prefixes separately.
   */
  public static final int ico_camera_01 = 2131558705;
  
  public static final int ico_love_off = 2131558706;
  
  public static final int ico_love_on = 2131558707;
  
  public static final int ico_video_01 = 2131558708;
  
  /**
   * icon, at 2131558709, is a full name in its own right, not a prefix of the icon_ constants
   * after it. It sorts first among them because a shorter name sorts before any longer name that
   * begins with it.
   */
  public static final int icon = 2131558709;
  
  public static final int icon_add = 2131558710;
  
  public static final int icon_auth = 2131558711;
  
  public static final int icon_authresult_checkin = 2131558712;
  
  public static final int icon_authresult_fail = 2131558713;
  
  public static final int icon_authresult_success = 2131558714;
  
  public static final int icon_back = 2131558715;
  
  public static final int icon_card_selected = 2131558716;
  
  public static final int icon_charm = 2131558717;
  
  public static final int icon_chat = 2131558718;
  
  public static final int icon_chat_add = 2131558719;
  
  public static final int icon_chat_new = 2131558720;
  
  public static final int icon_chat_voice = 2131558721;
  
  public static final int icon_close = 2131558722;
  
  public static final int icon_contact_info = 2131558723;
  
  public static final int icon_defaultavatar = 2131558724;
  
  public static final int icon_defaultcountry_location = 2131558725;
  
  public static final int icon_dialog_home_finish = 2131558726;
  
  public static final int icon_dianhua_fense = 2131558727;
  
  public static final int icon_dianhua_heise = 2131558728;
  
  public static final int icon_emoji = 2131558729;
  
  public static final int icon_empty_follower = 2131558730;
  
  public static final int icon_empty_following = 2131558731;
  
  public static final int icon_empty_giftsend = 2131558732;
  
  public static final int icon_facebeauty_closed = 2131558733;
  
  public static final int icon_facebeauty_opend = 2131558734;
  
  public static final int icon_facebook = 2131558735;
  
  public static final int icon_fanslogo = 2131558736;
  
  public static final int icon_fav = 2131558737;
  
  public static final int icon_female = 2131558738;
  
  public static final int icon_finger = 2131558739;
  
  public static final int icon_flash = 2131558740;
  
  public static final int icon_flash_closed = 2131558741;
  
  public static final int icon_follow_pink = 2131558742;
  
  public static final int icon_follow_white = 2131558743;
  
  public static final int icon_gift_new = 2131558744;
  
  public static final int icon_gift_v = 2131558745;
  
  public static final int icon_giftlist_gift = 2131558746;
  
  public static final int icon_gridcoinvip = 2131558747;
  
  public static final int icon_home_arrow = 2131558748;
  
  public static final int icon_home_video = 2131558749;
  
  public static final int icon_home_vip = 2131558750;
  
  public static final int icon_home_viping = 2131558751;
  
  public static final int icon_home_voice = 2131558752;
  
  public static final int icon_hot = 2131558753;
  
  public static final int icon_hot_sel = 2131558754;
  
  public static final int icon_invitation = 2131558755;
  
  public static final int icon_jiaohuanweix_fense = 2131558756;
  
  public static final int icon_jiaohuanweix_heise = 2131558757;
  
  public static final int icon_jiubei = 2131558758;
  
  public static final int icon_ktv = 2131558759;
  
  public static final int icon_langue_c = 2131558760;
  
  public static final int icon_langue_f = 2131558761;
  
  public static final int icon_loading = 2131558762;
  
  public static final int icon_local = 2131558763;
  
  public static final int icon_location = 2131558764;
  
  public static final int icon_location_pink = 2131558765;
  
  public static final int icon_locked = 2131558766;
  
  public static final int icon_login_disabled = 2131558767;
  
  public static final int icon_love_bg = 2131558768;
  
  public static final int icon_lvideo = 2131558769;
  
  public static final int icon_male = 2131558770;
  
  public static final int icon_male_02 = 2131558771;
  
  public static final int icon_man = 2131558772;
  
  public static final int icon_mao_fense = 2131558773;
  
  public static final int icon_mao_heise = 2131558774;
  
  public static final int icon_me_video = 2131558775;
  
  public static final int icon_meishi = 2131558776;
  
  public static final int icon_moment_add_delete = 2131558777;
  
  public static final int icon_moment_more = 2131558778;
  
  public static final int icon_more = 2131558779;
  
  public static final int icon_new = 2131558780;
  
  public static final int icon_ns = 2131558781;
  
  public static final int icon_paydrawableleft = 2131558782;
  
  public static final int icon_phone_pressed = 2131558783;
  
  public static final int icon_play = 2131558784;
  
  public static final int icon_rec = 2131558785;
  
  /**
   * The four icon_recharege_ constants take 2131558786 to 2131558789 in the order city_down, down,
   * select, up, and icon_recharege_vip follows at 2131558790. They must be referenced with this
   * exact spelling of the shared prefix.
   */
  public static final int icon_recharege_city_down = 2131558786;
  
  public static final int icon_recharege_down = 2131558787;
  
  public static final int icon_recharege_select = 2131558788;
  
  public static final int icon_recharege_up = 2131558789;
  
  public static final int icon_recharege_vip = 2131558790;
  
  public static final int icon_red_sel = 2131558791;
  
  public static final int icon_seek_bar = 2131558792;
  
  public static final int icon_select_cover = 2131558793;
  
  public static final int icon_send = 2131558794;
  
  public static final int icon_send_unable = 2131558795;
  
  public static final int icon_set_cover = 2131558796;
  
  public static final int icon_setting = 2131558797;
  
  public static final int icon_sex = 2131558798;
  
  public static final int icon_sex_nan = 2131558799;
  
  public static final int icon_sex_nv = 2131558800;
  
  public static final int icon_share = 2131558801;
  
  public static final int icon_share_002 = 2131558802;
  
  public static final int icon_simi_photo = 2131558803;
  
  public static final int icon_simple_pause = 2131558804;
  
  public static final int icon_simple_play = 2131558805;
  
  public static final int icon_space_circlebg = 2131558806;
  
  public static final int icon_spot_space = 2131558807;
  
  public static final int icon_success = 2131558808;
  
  public static final int icon_task = 2131558809;
  
  public static final int icon_task02 = 2131558810;
  
  public static final int icon_tiyu = 2131558811;
  
  public static final int icon_to = 2131558812;
  
  public static final int icon_tupian_fense = 2131558813;
  
  public static final int icon_tupian_heise = 2131558814;
  
  public static final int icon_un_auth = 2131558815;
  
  public static final int icon_unfav = 2131558816;
  
  public static final int icon_v_play = 2131558817;
  
  public static final int icon_video = 2131558818;
  
  public static final int icon_video_02 = 2131558819;
  
  public static final int icon_video_03 = 2131558820;
  
  public static final int icon_video_close = 2131558821;
  
  public static final int icon_video_detail = 2131558822;
  
  public static final int icon_video_icon = 2131558823;
  
  public static final int icon_video_main_new = 2131558824;
  
  public static final int icon_video_new = 2131558825;
  
  public static final int icon_vip = 2131558826;
  
  /**
   * icon_vip_0 and icon_vip_1 are 2131558827 and 2131558828. Code that turns a digit into a
   * constant, for example by adding the digit to icon_vip_0, gives the right result only while the
   * two stay adjacent in this list.
   */
  public static final int icon_vip_0 = 2131558827;
  
  public static final int icon_vip_1 = 2131558828;
  
  public static final int icon_visitor = 2131558829;
  
  public static final int icon_visitor_pressed = 2131558830;
  
  public static final int icon_voice = 2131558831;
  
  public static final int icon_voice_02 = 2131558832;
  
  /**
   * The left trio takes 2131558833 to 2131558835, but the right trio starts at 2131558838, because
   * icon_voice_main_new and icon_voice_new sort between left3 and right1. Code that indexes frames
   * by offset from one base works within one trio, not across both.
   */
  public static final int icon_voice_left1 = 2131558833;
  
  public static final int icon_voice_left2 = 2131558834;
  
  public static final int icon_voice_left3 = 2131558835;
  
  public static final int icon_voice_main_new = 2131558836;
  
  public static final int icon_voice_new = 2131558837;
  
  public static final int icon_voice_right1 = 2131558838;
  
  public static final int icon_voice_right2 = 2131558839;
  
  public static final int icon_voice_right3 = 2131558840;
  
  public static final int icon_wallet = 2131558841;
  
  public static final int icon_white_return = 2131558842;
  
  public static final int icon_window_answer = 2131558843;
  
  public static final int icon_windowhang_up = 2131558844;
  
  public static final int icon_wx = 2131558845;
  
  public static final int icon_xinyong = 2131558846;
  
  public static final int icon_zan = 2131558847;
  
  public static final int icon_zan_un = 2131558848;
  
  public static final int iconshare_dm = 2131558849;
  
  public static final int invite_flag = 2131558850;
  
  public static final int invitedialog_coin = 2131558851;
  
  public static final int invitedialog_dm = 2131558852;
  
  public static final int iv_chat_video = 2131558853;
  
  public static final int kefu = 2131558854;
  
  public static final int leak_canary_icon = 2131558855;
  
  public static final int lib_update_app_close = 2131558856;
  
  public static final int lib_update_app_top_bg = 2131558857;
  
  public static final int lib_update_app_update_icon = 2131558858;
  
  public static final int login2_display = 2131558859;
  
  public static final int login2_hide = 2131558860;
  
  public static final int login2_password = 2131558861;
  
  public static final int login2_phone = 2131558862;
  
  public static final int login2_rectangle = 2131558863;
  
  public static final int login2_return = 2131558864;
  
  public static final int login_facebook = 2131558865;
  
  public static final int login_facebook2 = 2131558866;
  
  public static final int login_logo = 2131558867;
  
  public static final int login_phone = 2131558868;
  
  public static final int login_phone2 = 2131558869;
  
  public static final int male = 2131558870;
  
  public static final int mask = 2131558871;
  
  public static final int match_dingwei = 2131558872;
  
  public static final int match_video = 2131558873;
  
  public static final int me_coin = 2131558874;
  
  public static final int me_edit = 2131558875;
  
  public static final int me_female_anchor = 2131558876;
  
  public static final int me_vip = 2131558877;
  
  public static final int msg_serviceguide = 2131558878;
  
  public static final int multiplayer = 2131558879;
  
  public static final int my_icon_diamond_current = 2131558880;
  
  public static final int non_vip = 2131558881;
  
  public static final int off = 2131558882;
  
  public static final int party_default_user_cover = 2131558883;
  
  public static final int party_nomal = 2131558884;
  
  public static final int party_press = 2131558885;
  
  public static final int paydialog_close = 2131558886;
  
  public static final int pb_loading = 2131558887;
  
  public static final int per_female = 2131558888;
  
  public static final int per_male = 2131558889;
  
  public static final int perfecinfo_icon_n = 2131558890;
  
  public static final int perfecinfo_icon_s = 2131558891;
  
  public static final int perfectinfo_icon_add = 2131558892;
  
  public static final int photo = 2131558893;
  
  public static final int play_bottom = 2131558894;
  
  public static final int profile_shenfenrenzheng_01 = 2131558895;
  
  public static final int random = 2131558896;
  
  public static final int record = 2131558897;
  
  public static final int rectangle_hoticon = 2131558898;
  
  public static final int red_select = 2131558899;
  
  public static final int red_select_ed_02 = 2131558900;
  
  public static final int red_select_un_02 = 2131558901;
  
  public static final int register_head_bg = 2131558902;
  
  public static final int ruanking_coin = 2131558903;
  
  public static final int send_gift = 2131558904;
  
  public static final int share = 2131558905;
  
  public static final int slide_up_down = 2131558906;
  
  public static final int space_bgiv = 2131558907;
  
  public static final int space_icon_auth_femal = 2131558908;
  
  public static final int space_icon_auth_man = 2131558909;
  
  public static final int space_icon_host = 2131558910;
  
  public static final int space_icon_spot = 2131558911;
  
  public static final int space_icon_vip_man = 2131558912;
  
  public static final int spot = 2131558913;
  
  public static final int star_receive_awaard = 2131558914;
  
  public static final int unzan = 2131558915;
  
  public static final int upload_local_video = 2131558916;
  
  public static final int userinfo_vip = 2131558917;
  
  public static final int video_chat = 2131558918;
  
  public static final int video_filter = 2131558919;
  
  public static final int video_rec_confirm = 2131558920;
  
  public static final int video_rec_confirm_disable = 2131558921;
  
  public static final int video_rec_del = 2131558922;
  
  public static final int video_start_rec = 2131558923;
  
  public static final int video_stop_rec = 2131558924;
  
  public static final int videotape = 2131558925;
  
  public static final int vip_a = 2131558926;
  
  /**
   * The vip_icon_ names carry two-digit prefixes, so their values, 2131558927 to 2131558931,
   * follow the 01 to 05 order in the names. vip_icon_changxiao comes after them at 2131558932
   * because digits sort before letters.
   */
  public static final int vip_icon_01message = 2131558927;
  
  public static final int vip_icon_02voice = 2131558928;
  
  public static final int vip_icon_03video = 2131558929;
  
  public static final int vip_icon_04crown = 2131558930;
  
  public static final int vip_icon_05album = 2131558931;
  
  public static final int vip_icon_changxiao = 2131558932;
  
  public static final int vip_kefu_white = 2131558933;
  
  public static final int vip_privileges_bg = 2131558934;
  
  public static final int vip_vipsign = 2131558935;
  
  public static final int vippay_hottextbg = 2131558936;
  
  public static final int voice_chat = 2131558937;
  
  public static final int wuzhangdan = 2131558938;
  
  public static final int zan = 2131558939;
  
  /**
   * This is the last and highest value: 2131558940 = 2131558400 + 540, so the list holds 541
   * fields at positions 0 to 540. An ID outside the range 2131558400 to 2131558940 matches no
   * field in this class.
   */
  public static final int zhaopian = 2131558940;
  
  /**
   * A private constructor with an empty body means the class can never be instantiated from
   * outside itself. Every field is static, so no instance would ever be needed to read them.
   */
  private R$mipmap() {}
}
