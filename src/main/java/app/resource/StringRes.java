/*
 * Gives each string name a fixed int id, as a table of public static final int constants with no
 * state, methods or call order, and the compiler inlines each value into the code that reads it.
 * Its 273 fields use every value from 0x7f050000 to 0x7f050110 exactly once, but the ids do not
 * follow declaration order, so a field's position says nothing about its number. The names are
 * listed roughly by name but not strictly, so finding a field by value, or choosing a value for a
 * new one, means scanning the whole class. Renumbering takes effect in callers only after they are
 * recompiled.
 */
package app.resource;

/**
 * 字符串资源
 * 
 */
public final class StringRes {
	/**
	 * Although it is listed first, action_settings holds 0x7f050013, offset 19 from the base. The
	 * lowest id, 0x7f050000, belongs to ga_trackingId much further down.
	 */
	public static final int action_settings = 0x7f050013;
	public static final int activity = 0x7f050054;
	/**
	 * act_logo_login_text follows activity even though act_ sorts before acti, one of several
	 * places where the listing departs from strict name order.
	 */
	public static final int act_logo_login_text = 0x7f050026;
	public static final int add = 0x7f05000f;
	/**
	 * 0x7f050002 is the base plus 2, the third-lowest id after ga_trackingId and ga_appName.
	 */
	public static final int app_name = 0x7f050002;
	public static final int authorize = 0x7f05000e;
	public static final int auto_repost_error_msg = 0x7f050086;
	public static final int auto_repost_error_title = 0x7f050085;
	public static final int auto_repost_result_failed = 0x7f050088;
	public static final int auto_repost_result_success = 0x7f050087;
	public static final int bang_action_tip = 0x7f0500df;
	public static final int bang_function_one = 0x7f0500e3;
	public static final int bang_function_two = 0x7f0500e4;
	public static final int bang_title = 0x7f0500e1;
	public static final int can_not_open_email = 0x7f05005e;
	public static final int cancel = 0x7f050017;
	public static final int certificate_hint = 0x7f0500d9;
	public static final int certificate_reSend = 0x7f0500db;
	public static final int certificate_summit = 0x7f0500da;
	public static final int certificate_tip = 0x7f0500d8;
	public static final int choose_other_login_style = 0x7f0500d0;
	public static final int choose_user_pic_camera = 0x7f0500e6;
	public static final int choose_user_pic_store = 0x7f0500e7;
	public static final int choose_user_pic_tip = 0x7f0500e5;
	public static final int comfirm_to_clean_cache = 0x7f050109;
	public static final int com_sina_weibo_sdk_login = 0x7f050005;
	/**
	 * The three com_sina_weibo_sdk_ names take 0x7f050004 to 0x7f050006 in an order unlike their
	 * listing: login_with_weibo_account is 0x004, login is 0x005 and logout is 0x006.
	 */
	public static final int com_sina_weibo_sdk_login_with_weibo_account = 0x7f050004;
	public static final int com_sina_weibo_sdk_logout = 0x7f050006;
	public static final int common = 0x7f050011;
	public static final int common_my_remark = 0x7f050064;
	public static final int common_remark_hint = 0x7f050065;
	public static final int current_nickname = 0x7f0500d2;
	public static final int data_end = 0x7f05007c;
	public static final int del_bang = 0x7f0500e2;
	public static final int delauthorize = 0x7f050012;
	public static final int delete_store = 0x7f050084;
	public static final int discuss_hot_title = 0x7f050075;
	public static final int discuss_input = 0x7f050077;
	public static final int discuss_input_content_hint = 0x7f050074;
	public static final int discuss_last_title = 0x7f050076;
	public static final int discuss_more = 0x7f050078;
	public static final int download = 0x7f050058;
	public static final int email = 0x7f05006a;
	public static final int entry_pic = 0x7f050081;
	public static final int entry_share = 0x7f050080;
	public static final int entry_store = 0x7f050082;
	public static final int error_url = 0x7f05001b;
	/**
	 * The seven esdk__ names together fill 0x7f050007 through 0x7f05000d. err_api_setup, listed
	 * first, holds 0x00c, while evernote, listed fourth, holds the smallest, 0x007.
	 */
	public static final int esdk__err_api_setup = 0x7f05000c;
	public static final int esdk__err_authentication = 0x7f05000b;
	public static final int esdk__err_protocol_version = 0x7f05000a;
	public static final int esdk__evernote = 0x7f050007;
	public static final int esdk__evernote_login_failed = 0x7f050008;
	public static final int esdk__evernote_login_successful = 0x7f050009;
	public static final int esdk__loading = 0x7f05000d;
	public static final int exhibitor = 0x7f050052;
	public static final int exit_tip = 0x7f05005f;
	public static final int exit_tip_usercenter = 0x7f050060;
	public static final int exit_tip_usercenter_editing = 0x7f050061;
	public static final int exit_tip_usercenter_editing_no = 0x7f050063;
	public static final int exit_tip_usercenter_editing_yes = 0x7f050062;
	/**
	 * The eleven feedback_ names fill 0x7f0500ee through 0x7f0500f8 with no gap and no other name
	 * among them, but in shuffled order: contact_format_error here is 0x0f5, and title, second
	 * from the end of the group, is 0x0ee.
	 */
	public static final int feedback_contact_format_error = 0x7f0500f5;
	public static final int feedback_contact_hint = 0x7f0500f0;
	public static final int feedback_content_hint = 0x7f0500ef;
	public static final int feedback_detail_context_text = 0x7f0500f2;
	public static final int feedback_fail = 0x7f0500f7;
	public static final int feedback_pls_input_content = 0x7f0500f3;
	public static final int feedback_pls_input_contact = 0x7f0500f4;
	public static final int feedback_sending = 0x7f0500f8;
	public static final int feedback_success = 0x7f0500f6;
	public static final int feedback_title = 0x7f0500ee;
	public static final int feedback_send_button_text = 0x7f0500f1;
	public static final int first_open_neterror = 0x7f050067;
	public static final int first_open_neterror_no = 0x7f050069;
	public static final int first_open_neterror_yes = 0x7f050068;
	/**
	 * follow_cancel_ask_ ids run msg 0x030, yes 0x031, no 0x032, so the yes id is one above msg
	 * and the no id two above, though no is listed before yes.
	 */
	public static final int follow_cancel_ask_msg = 0x7f050030;
	public static final int follow_cancel_ask_no = 0x7f050032;
	public static final int follow_cancel_ask_yes = 0x7f050031;
	public static final int font_use_new_font_tip = 0x7f05004e;
	public static final int forget_pwd = 0x7f0500cb;
	public static final int friendgroup = 0x7f050028;
	public static final int ga_appName = 0x7f050001;
	/**
	 * ga_trackingId at 0x7f050000 and ga_appName at 0x7f050001 are the two lowest ids in the
	 * class.
	 */
	public static final int ga_trackingId = 0x7f050000;
	public static final int hello_world = 0x7f050014;
	public static final int home = 0x7f0500ec;
	public static final int icons_dingwei = 0x7f050047;
	public static final int icons_lianjie = 0x7f050048;
	public static final int icons_shipin = 0x7f050049;
	public static final int icons_yinle = 0x7f050046;
	public static final int input_new_pwd = 0x7f0500d5;
	public static final int instapaper_login = 0x7f0500a7;
	public static final int introduce = 0x7f050057;
	public static final int invalid_access_token = 0x7f05004a;
	public static final int invalid_access_token_msg = 0x7f05004d;
	public static final int invalid_access_token_title = 0x7f05004c;
	/**
	 * invalid_access_token at 0x04a and its title and msg at 0x04c and 0x04d bracket
	 * requests_out_of_rate_limit, which holds 0x04b but is listed much further down.
	 */
	public static final int later_alert = 0x7f05001c;
	public static final int list_data_end = 0x7f05005d;
	public static final int list_null = 0x7f050045;
	public static final int loading = 0x7f050059;
	public static final int loading_next_page = 0x7f050066;
	public static final int locate = 0x7f050056;
	public static final int login = 0x7f0500ea;
	public static final int logout = 0x7f0500d1;
	public static final int logout_tip = 0x7f050027;
	public static final int login_loading = 0x7f0500c9;
	public static final int login_reg = 0x7f0500e8;
	public static final int maz = 0x7f050050;
	public static final int meet = 0x7f050055;
	public static final int message_detail = 0x7f050073;
	public static final int my_bang_tip = 0x7f0500de;
	public static final int my_info = 0x7f0500c8;
	public static final int my_message = 0x7f050072;
	public static final int navigation_limit_tip = 0x7f0500c7;
	public static final int navigation_tip = 0x7f0500c6;
	public static final int navigation_title = 0x7f0500c5;
	public static final int net_error = 0x7f05005c;
	public static final int new_pwd = 0x7f0500cc;
	public static final int news = 0x7f05004f;
	public static final int not_store = 0x7f05006e;
	public static final int now_downloading = 0x7f050018;
	public static final int ok = 0x7f050016;
	public static final int oauth_login = 0x7f0500a8;
	public static final int phone_number = 0x7f0500d3;
	public static final int phone_number_2 = 0x7f0500d7;
	public static final int phonenumber_or_username = 0x7f0500cf;
	public static final int product = 0x7f050053;
	public static final int pull_to_refresh = 0x7f05007a;
	/**
	 * The pull-to-refresh ids run from release_to_refresh at 0x079, through pull_to_refresh 0x07a,
	 * refreshing 0x07b and data_end 0x07c, to these three labels at 0x07d, 0x07e and 0x07f.
	 */
	public static final int pull_to_refresh_pull_label = 0x7f05007d;
	public static final int pull_to_refresh_refreshing_label = 0x7f05007e;
	public static final int pull_to_refresh_release_label = 0x7f05007f;
	/**
	 * The five push_ names hold 0x021 to 0x025: title 0x021, text 0x022, update 0x023, download
	 * 0x024 and loading 0x025.
	 */
	public static final int push_download_text = 0x7f050024;
	public static final int push_loading_text = 0x7f050025;
	public static final int push_text_text = 0x7f050022;
	public static final int push_title_text = 0x7f050021;
	public static final int push_update_text = 0x7f050023;
	public static final int pwd = 0x7f05005a;
	public static final int readd = 0x7f050010;
	public static final int refreshing = 0x7f05007b;
	public static final int reflush = 0x7f05005b;
	public static final int register = 0x7f0500d6;
	public static final int register_now = 0x7f0500ca;
	public static final int register_summit = 0x7f0500dd;
	public static final int release_to_refresh = 0x7f050079;
	public static final int remove_point = 0x7f050019;
	public static final int requests_out_of_rate_limit = 0x7f05004b;
	/**
	 * Eleven of the twelve ringer_share_ names fill 0x7f050095 through 0x7f05009f. The twelfth,
	 * ringer_share_content_tip, sits apart at 0x7f050003.
	 */
	public static final int ringer_share_auth_cancel = 0x7f05009b;
	public static final int ringer_share_content_tip = 0x7f050003;
	public static final int ringer_share_email = 0x7f050095;
	public static final int ringer_share_fail = 0x7f05009a;
	public static final int ringer_share_noempty = 0x7f05009c;
	public static final int ringer_share_success = 0x7f050099;
	public static final int ringer_share_sina_weibo = 0x7f050098;
	public static final int ringer_share_weixin_copy = 0x7f05009e;
	public static final int ringer_share_weixin_can_not_share_to_moments = 0x7f05009f;
	public static final int ringer_share_weixin_haoyou = 0x7f050097;
	public static final int ringer_share_weixin_no_Install = 0x7f05009d;
	public static final int ringer_share_weixin_pengyouquan = 0x7f050096;
	public static final int ringier_share_to = 0x7f0500ab;
	public static final int search_keyword = 0x7f0500e9;
	public static final int search_not_result = 0x7f05006d;
	public static final int send = 0x7f0500aa;
	public static final int send_new_pwd = 0x7f0500cd;
	public static final int send_phone_number = 0x7f0500d4;
	public static final int setting = 0x7f0500eb;
	public static final int setting_clean = 0x7f05002b;
	public static final int setting_feedback = 0x7f05002a;
	/**
	 * The eighteen setting_item_ names cover 0x7f0500ae through 0x7f0500bf exactly, one value
	 * each. about_us, listed first, holds the highest of them, 0x0bf, and user_info, listed last,
	 * holds the lowest, 0x0ae.
	 */
	public static final int setting_item_about_us = 0x7f0500bf;
	public static final int setting_item_assess = 0x7f0500bc;
	public static final int setting_item_clean_cache = 0x7f0500be;
	public static final int setting_item_download_tip = 0x7f0500b8;
	public static final int setting_item_download_title = 0x7f0500b7;
	public static final int setting_item_feedback = 0x7f0500b5;
	public static final int setting_item_hot_weibo = 0x7f0500b4;
	public static final int setting_item_info_fans_text = 0x7f0500b0;
	public static final int setting_item_info_follow_text = 0x7f0500af;
	public static final int setting_item_info_my_weibo_list_text = 0x7f0500b1;
	public static final int setting_item_net_friend_recommend = 0x7f0500b6;
	public static final int setting_item_read = 0x7f0500ba;
	public static final int setting_item_recommend = 0x7f0500bd;
	public static final int setting_item_save = 0x7f0500b3;
	public static final int setting_item_setting = 0x7f0500b9;
	public static final int setting_item_share_setting = 0x7f0500bb;
	public static final int setting_item_update_offline = 0x7f0500b2;
	public static final int setting_item_user_info = 0x7f0500ae;
	public static final int setting_joinus = 0x7f050029;
	public static final int setting_list_image_mode = 0x7f05002c;
	public static final int setting_load_survey_error = 0x7f0500c3;
	/**
	 * The setting_login_ ids sit high, at 0x10a for tologin and 0x10b for logout.
	 * setting_please_choose_market_to_score and setting_market_to_score take 0x107 and 0x108.
	 */
	public static final int setting_login_logout_text = 0x7f05010b;
	public static final int setting_login_tologin_text = 0x7f05010a;
	public static final int setting_market_to_score = 0x7f050108;
	public static final int setting_please_choose_market_to_score = 0x7f050107;
	public static final int setting_recommend_pre = 0x7f0500c4;
	public static final int setting_share_bang_null = 0x7f0500c2;
	public static final int setting_share_bang_sina = 0x7f0500c1;
	public static final int setting_share_bang_title = 0x7f0500c0;
	public static final int setting_share_login_already_text = 0x7f050105;
	public static final int setting_share_login_no_text = 0x7f050106;
	/**
	 * The twelve setting_share_type_ names fill 0x7f0500f9 through 0x7f050104, crossing from 0x0ff
	 * to 0x100. sina at 0x0f9 is the smallest and email at 0x104 the largest.
	 */
	public static final int setting_share_type_douban_text = 0x7f0500fe;
	public static final int setting_share_type_email_text = 0x7f050104;
	public static final int setting_share_type_evernote_text = 0x7f050100;
	public static final int setting_share_type_facebook_text = 0x7f050101;
	public static final int setting_share_type_instapaper_text = 0x7f050102;
	public static final int setting_share_type_message_text = 0x7f0500ff;
	public static final int setting_share_type_qq_text = 0x7f0500fa;
	public static final int setting_share_type_qqfriend_text = 0x7f0500fb;
	public static final int setting_share_type_qqzone_text = 0x7f050103;
	public static final int setting_share_type_sina_text = 0x7f0500f9;
	public static final int setting_share_type_weixin_moment_text = 0x7f0500fc;
	public static final int setting_share_type_weixin_text = 0x7f0500fd;
	public static final int setting_weibo_list_bg = 0x7f05002d;
	public static final int share = 0x7f05006b;
	public static final int share_characters_exceeded = 0x7f0500ad;
	public static final int share_email_title_detail = 0x7f0500ac;
	public static final int share_to = 0x7f0500a9;
	/**
	 * The seven share_to_ waiting names take 0x7f0500a0 through 0x7f0500a6. sina holds 0x0a0, and
	 * douban, listed first, holds 0x0a6.
	 */
	public static final int share_to_douban_waiting = 0x7f0500a6;
	public static final int share_to_evernote_waiting = 0x7f0500a2;
	public static final int share_to_instapaper_waiting = 0x7f0500a3;
	public static final int share_to_qqfriend_waiting = 0x7f0500a5;
	public static final int share_to_qqzone_waiting = 0x7f0500a4;
	public static final int share_to_sina_waiting = 0x7f0500a0;
	public static final int share_to_tencent_waiting = 0x7f0500a1;
	public static final int store_success = 0x7f050083;
	/**
	 * The toast_ names take 0x7f05010c to 0x7f05010f, near the top of the range, and
	 * function_testing at 0x10c is the lowest of the four.
	 */
	public static final int toast_clean_success = 0x7f05010d;
	public static final int toast_downloaded = 0x7f05010f;
	public static final int toast_function_testing = 0x7f05010c;
	public static final int toast_network_error = 0x7f05010e;
	/**
	 * The four update_ names listed here take 0x01d to 0x020, with update_alert lowest, while
	 * update_text, listed right after them, is 0x015.
	 */
	public static final int update_alert = 0x7f05001d;
	public static final int update_download_error = 0x7f050020;
	public static final int update_exit = 0x7f05001f;
	public static final int update_now = 0x7f05001e;
	public static final int update_text = 0x7f050015;
	public static final int username = 0x7f0500ce;
	public static final int username_can_not_be_null = 0x7f0500e0;
	public static final int username_tip = 0x7f0500dc;
	public static final int video = 0x7f050051;
	public static final int wait_for_minutes = 0x7f05001a;
	public static final int weibo = 0x7f0500ed;
	/**
	 * The read_list ids pair up: add success 0x091, add error 0x092, delete success 0x093 and
	 * delete error 0x094.
	 */
	public static final int weibo_add_to_read_list_error = 0x7f050092;
	public static final int weibo_add_to_read_list_success = 0x7f050091;
	public static final int weibo_cancel_readed = 0x7f05008d;
	/**
	 * The weibo_choose_cata_dialog_ ids are title 0x03f, action_text 0x040 and must_choose 0x041.
	 */
	public static final int weibo_choose_cata_dialog_action_text = 0x7f050040;
	public static final int weibo_choose_cata_dialog_must_choose = 0x7f050041;
	public static final int weibo_choose_cata_dialog_title = 0x7f05003f;
	public static final int weibo_delete = 0x7f05008b;
	public static final int weibo_delete_to_read_list_error = 0x7f050094;
	public static final int weibo_delete_to_read_list_success = 0x7f050093;
	public static final int weibo_detail_recommend_to = 0x7f05003b;
	public static final int weibo_detail_recommended = 0x7f05003c;
	public static final int weibo_detail_recommended_count = 0x7f05003e;
	public static final int weibo_detail_recommended_first = 0x7f05003d;
	public static final int weibo_hide = 0x7f05008a;
	public static final int weibo_list_date_can_not_show = 0x7f05003a;
	public static final int weibo_msg_at_title = 0x7f05002e;
	public static final int weibo_msg_comment_title = 0x7f05002f;
	/**
	 * weibo_pic_save holds the highest id, 0x7f050110, which is the base plus 272, so the 273
	 * fields leave no free value in the range. A new field would need 0x7f050111 or above, because
	 * reusing a taken value would give two names the same id and clash as case labels in one
	 * switch.
	 */
	public static final int weibo_pic_save = 0x7f050110;
	public static final int weibo_readed = 0x7f05008c;
	public static final int weibo_recommend_cata_title = 0x7f050043;
	public static final int weibo_recommend_delete_msg = 0x7f050044;
	public static final int weibo_recommend_delete_title = 0x7f050042;
	/**
	 * The reverse_reading ids are tip 0x037, waiting 0x038 and load 0x039, with refresh_count_tip
	 * just below them at 0x036.
	 */
	public static final int weibo_refresh_count_tip = 0x7f050036;
	public static final int weibo_reverse_reading_load = 0x7f050039;
	public static final int weibo_reverse_reading_tip = 0x7f050037;
	public static final int weibo_reverse_reading_waiting = 0x7f050038;
	/**
	 * weibo_save at 0x089, weibo_hide 0x08a, weibo_delete 0x08b, weibo_readed 0x08c,
	 * weibo_cancel_readed 0x08d, and the save_cancel, save_success and save_cancel_success ids
	 * 0x08e, 0x08f and 0x090 together fill 0x089 to 0x090.
	 */
	public static final int weibo_save = 0x7f050089;
	public static final int weibo_save_cancel = 0x7f05008e;
	public static final int weibo_save_cancel_success = 0x7f050090;
	public static final int weibo_save_success = 0x7f05008f;
	public static final int weibo_send_pic_camera = 0x7f050034;
	public static final int weibo_send_pic_store = 0x7f050035;
	public static final int weibo_send_pic_title = 0x7f050033;
	/**
	 * The font-size ids rise from small 0x06f through middle 0x070 to big 0x071, the reverse of
	 * their listing.
	 */
	public static final int weibo_setting_font_size_big = 0x7f050071;
	public static final int weibo_setting_font_size_middle = 0x7f050070;
	public static final int weibo_setting_font_size_small = 0x7f05006f;
	/**
	 * The last field listed holds 0x7f05006c, far below the top of the range, which again shows
	 * that declaration order and id order differ.
	 */
	public static final int weibo_share_tip = 0x7f05006c;
}
