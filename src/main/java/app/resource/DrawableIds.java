/*
 * Defines a flat table of named int constants, one per image resource name, for callers to use
 * instead of literal numbers. There is no logic or mutable state, and every field is a static
 * final int fixed at compile time. The 330 values form one unbroken run from 2130837504 to
 * 2130837833 with no repeats, so no two names share a value.
 */
package app.resource;

/**
 * The class is final and has no methods or instance fields, and every member is static, so fields
 * are read through the class name, as in DrawableIds.logo. Each field is a constant variable, so
 * the Java compiler copies its value into every class that reads it, and a changed number reaches
 * those classes only when they are recompiled. Because the values are distinct compile-time
 * constants, any set of them can serve as case labels in one switch without a duplicate-label
 * error.
 */
public final class DrawableIds {

	/**
	 * These three fields come first in the source but hold the three largest values, 2130837831 to
	 * 2130837833. They continue the run directly after weibo_toolbar_red_bg at 2130837830, so
	 * numeric order follows from the values and not from where a field is written.
	 */
	public static final int setting_item_selected = 2130837831;
	/**
	 * setting_item_default is one above setting_item_selected. The reading_list_choosing_item pair
	 * further down uses the opposite order, with default at 2130837656 before selected at
	 * 2130837657, so neither order can be assumed for a default and selected pair.
	 */
	public static final int setting_item_default = 2130837832;
	/**
	 * blank holds 2130837833, the highest value in the class. A new constant added without leaving
	 * a gap or reusing a value would need 2130837834.
	 */
	public static final int blank = 2130837833;

	/**
	 * app_icon opens the main run at 2130837504, the lowest value here. From this field through
	 * weibo_toolbar_red_bg, each constant is exactly one more than the one above it, across 327
	 * fields up to 2130837830. For example, back_gray is two fields below app_icon and holds
	 * 2130837506. Every value is positive and far below Integer.MAX_VALUE, so small int offsets
	 * such as bgimage_1 + 5 cannot overflow.
	 */
	public static final int app_icon = 2130837504;
	public static final int back_arrow = 2130837505;
	public static final int back_gray = 2130837506;
	/**
	 * bgimage_1 to bgimage_6 are consecutive, from 2130837507 to 2130837512, so bgimage_n equals
	 * bgimage_1 + n - 1 for n from 1 to 6. For example, bgimage_4 is 2130837507 + 3 = 2130837510.
	 * bgimage_hot follows at 2130837513 as a seventh slot.
	 */
	public static final int bgimage_1 = 2130837507;
	public static final int bgimage_2 = 2130837508;
	public static final int bgimage_3 = 2130837509;
	public static final int bgimage_4 = 2130837510;
	public static final int bgimage_5 = 2130837511;
	public static final int bgimage_6 = 2130837512;
	public static final int bgimage_hot = 2130837513;
	public static final int blue_ok = 2130837514;
	/**
	 * Each cata constant is exactly 8 above the bgimage constant with the same suffix: cata_1 is
	 * 2130837515 against 2130837507, and cata_hot is 2130837521 against 2130837513. The offset is
	 * 8 rather than 7 because blue_ok sits between the two seven-entry groups, and a field
	 * inserted between them would change it.
	 */
	public static final int cata_1 = 2130837515;
	public static final int cata_2 = 2130837516;
	public static final int cata_3 = 2130837517;
	public static final int cata_4 = 2130837518;
	public static final int cata_5 = 2130837519;
	public static final int cata_6 = 2130837520;
	public static final int cata_hot = 2130837521;
	public static final int choose_group_dialog_action_bg = 2130837522;
	public static final int choose_group_dialog_title_bg = 2130837523;
	public static final int choose_pic_down_shape = 2130837524;
	public static final int choose_pic_mid_shape = 2130837525;
	public static final int choose_pic_up_shape = 2130837526;
	/**
	 * The five com_sina_weibo_sdk constants run from 2130837527 to 2130837531. Their ic_
	 * counterparts for the separate focused, normal and pressed images sit further down, starting
	 * at 2130837587.
	 */
	public static final int com_sina_weibo_sdk_button_blue = 2130837527;
	public static final int com_sina_weibo_sdk_button_grey = 2130837528;
	public static final int com_sina_weibo_sdk_login_button_with_account_text = 2130837529;
	public static final int com_sina_weibo_sdk_login_button_with_frame_logo = 2130837530;
	public static final int com_sina_weibo_sdk_login_button_with_original_logo = 2130837531;
	public static final int comment_add = 2130837532;
	/**
	 * Paired states use neighbouring values with the off form first. Here comment_repost_off is
	 * 2130837533 and comment_repost_on is 2130837534, and the discuss_agree, listview_mark and
	 * reverse_reading pairs are laid out the same way, one apart with off before on.
	 */
	public static final int comment_repost_off = 2130837533;
	public static final int comment_repost_on = 2130837534;
	public static final int comment_repost_progressbar = 2130837535;
	public static final int comment_send = 2130837536;
	public static final int common_shape_blue_bg = 2130837537;
	public static final int common_shape_gray_bg = 2130837538;
	public static final int common_shape_pink_bg = 2130837539;
	public static final int daily_toolbar_shadow = 2130837540;
	public static final int default_avatar = 2130837541;
	/**
	 * The size suffixes in these names are part of the identifier only. The constant is a plain
	 * int, 2130837542 for default_img_200x267, and carries no width or height that a caller could
	 * read from it.
	 */
	public static final int default_img_200x267 = 2130837542;
	public static final int default_img_240x320 = 2130837543;
	public static final int detail_remark_cancel = 2130837544;
	public static final int detail_remark_edit_bg = 2130837545;
	public static final int detail_remark_ok = 2130837546;
	public static final int dialog_blue_line = 2130837547;
	public static final int dialog_gray_line = 2130837548;
	public static final int dialog_list_bg = 2130837549;
	public static final int dialog_list_selector = 2130837550;
	public static final int dingwei_icon2x = 2130837551;
	public static final int discuss_add = 2130837552;
	public static final int discuss_agree_off = 2130837553;
	public static final int discuss_agree_on = 2130837554;
	public static final int discuss_back_new = 2130837555;
	public static final int discuss_icon = 2130837556;
	public static final int discuss_input_button_image = 2130837557;
	public static final int discuss_input_cancel = 2130837558;
	public static final int discuss_input_send = 2130837559;
	public static final int douban_close_normal = 2130837560;
	public static final int douban_close_press = 2130837561;
	public static final int douban_close_selector = 2130837562;
	public static final int douban_dialog_bg = 2130837563;
	public static final int edit_image = 2130837564;
	public static final int entry_back = 2130837565;
	public static final int entry_back_selector = 2130837566;
	public static final int entry_blub = 2130837567;
	/**
	 * entry_content_net_error and entry_content_not_found each have a default and a night variant
	 * on adjacent values, default first: 2130837568 and 2130837569, then 2130837570 and
	 * 2130837571. Nothing here links a variant to its partner except the name, so choosing between
	 * them is up to the reading code.
	 */
	public static final int entry_content_net_error_default = 2130837568;
	public static final int entry_content_net_error_night = 2130837569;
	public static final int entry_content_not_found_default = 2130837570;
	public static final int entry_content_not_found_night = 2130837571;
	public static final int entry_discuss = 2130837572;
	public static final int entry_pic = 2130837573;
	public static final int entry_refresh = 2130837574;
	public static final int entry_share = 2130837575;
	public static final int entry_store = 2130837576;
	public static final int fav_edit_image = 2130837577;
	public static final int font_item_progressbar_drawable = 2130837578;
	public static final int home_grid_bottom_bg_home = 2130837579;
	public static final int home_grid_bottom_bg_setting = 2130837580;
	public static final int home_grid_bottom_bg_weibo = 2130837581;
	public static final int home_grid_bottom_menu_home = 2130837582;
	public static final int home_grid_bottom_menu_newweibo = 2130837583;
	public static final int home_grid_bottom_menu_product = 2130837584;
	public static final int home_grid_bottom_menu_search = 2130837585;
	public static final int home_grid_bottom_menu_setting = 2130837586;
	/**
	 * The twelve ic_com_sina_weibo_sdk state images form four groups of focused, normal and
	 * pressed, running from 2130837587 to 2130837598. Within each group, normal is focused + 1 and
	 * pressed is focused + 2; for the blue button that gives 2130837587, 2130837588 and
	 * 2130837589.
	 */
	public static final int ic_com_sina_weibo_sdk_button_blue_focused = 2130837587;
	public static final int ic_com_sina_weibo_sdk_button_blue_normal = 2130837588;
	public static final int ic_com_sina_weibo_sdk_button_blue_pressed = 2130837589;
	public static final int ic_com_sina_weibo_sdk_button_grey_focused = 2130837590;
	public static final int ic_com_sina_weibo_sdk_button_grey_normal = 2130837591;
	public static final int ic_com_sina_weibo_sdk_button_grey_pressed = 2130837592;
	public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_focused = 2130837593;
	public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_normal = 2130837594;
	public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed = 2130837595;
	public static final int ic_com_sina_weibo_sdk_login_with_account_text_focused = 2130837596;
	public static final int ic_com_sina_weibo_sdk_login_with_account_text_normal = 2130837597;
	public static final int ic_com_sina_weibo_sdk_login_with_account_text_pressed = 2130837598;
	public static final int ic_com_sina_weibo_sdk_login_with_text = 2130837599;
	public static final int ic_com_sina_weibo_sdk_logo = 2130837600;
	public static final int ic_launcher = 2130837601;
	public static final int list_comment_icon = 2130837602;
	/**
	 * The five list_default_img variants occupy 2130837603 to 2130837607. The bare
	 * list_default_img comes first, then the sized ones, then list_default_img_mode_2.
	 */
	public static final int list_default_img = 2130837603;
	public static final int list_default_img_180x180 = 2130837604;
	public static final int list_default_img_250x250 = 2130837605;
	public static final int list_default_img_720x428 = 2130837606;
	public static final int list_default_img_mode_2 = 2130837607;
	/**
	 * list_mark_a and list_mark_b are adjacent, at 2130837608 and 2130837609.
	 */
	public static final int list_mark_a = 2130837608;
	public static final int list_mark_b = 2130837609;
	public static final int list_refresh_arrow = 2130837610;
	public static final int list_share_icon = 2130837611;
	public static final int listview_mark_off = 2130837612;
	public static final int listview_mark_on = 2130837613;
	public static final int login_bg_icon = 2130837614;
	public static final int login_del_bang_image = 2130837615;
	public static final int login_douban = 2130837616;
	public static final int login_editview_bg = 2130837617;
	public static final int login_qq = 2130837618;
	public static final int login_sina = 2130837619;
	public static final int login_wechat = 2130837620;
	public static final int logo = 2130837621;
	public static final int logo_center = 2130837622;
	public static final int logo_progressbar = 2130837623;
	public static final int loop_dark_point = 2130837624;
	public static final int loop_light_point = 2130837625;
	public static final int main_item_progressbar = 2130837626;
	public static final int message_list_item_bell = 2130837627;
	/**
	 * The three multialbum_folder_image constants, for empty, error and stub, are consecutive from
	 * 2130837628 to 2130837630, so they can be told apart by value alone.
	 */
	public static final int multialbum_folder_image_empty = 2130837628;
	public static final int multialbum_folder_image_error = 2130837629;
	public static final int multialbum_folder_image_stub = 2130837630;
	public static final int multialbum_folder_item_arrow = 2130837631;
	public static final int multialbum_item_yes = 2130837632;
	public static final int my_fav_image = 2130837633;
	public static final int notification_button_selector = 2130837634;
	public static final int ok = 2130837635;
	/**
	 * The openlink constants form two blocks of four, gray then red, each ordered dingwei,
	 * lianjie, shipin, yinle. Every red id is therefore its gray twin + 4: openlink_gray_dingwei
	 * at 2130837636 pairs with openlink_red_dingwei at 2130837640.
	 */
	public static final int openlink_gray_dingwei = 2130837636;
	public static final int openlink_gray_lianjie = 2130837637;
	public static final int openlink_gray_shipin = 2130837638;
	public static final int openlink_gray_yinle = 2130837639;
	public static final int openlink_red_dingwei = 2130837640;
	public static final int openlink_red_lianjie = 2130837641;
	public static final int openlink_red_shipin = 2130837642;
	public static final int openlink_red_yinle = 2130837643;
	public static final int pic_article = 2130837644;
	public static final int pic_article_gray = 2130837645;
	public static final int pic_back = 2130837646;
	public static final int pic_download = 2130837647;
	public static final int pic_share = 2130837648;
	public static final int pic_thumb = 2130837649;
	public static final int progress_bar_bg = 2130837650;
	public static final int pulltorefresh_down_arrow = 2130837651;
	public static final int pulltorefresh_up_arrow = 2130837652;
	public static final int push_bg = 2130837653;
	public static final int reading_list_choosing_back = 2130837654;
	public static final int reading_list_choosing_delete = 2130837655;
	public static final int reading_list_choosing_item_default = 2130837656;
	public static final int reading_list_choosing_item_selected = 2130837657;
	public static final int reading_plan_list_choosing_divider_bottom = 2130837658;
	public static final int reading_plan_list_choosing_divider_top = 2130837659;
	public static final int reverse_reading_off = 2130837660;
	public static final int reverse_reading_on = 2130837661;
	public static final int search_dialog_bg = 2130837662;
	public static final int search_dialog_icon = 2130837663;
	public static final int search_icon = 2130837664;
	public static final int search_icon_rotate = 2130837665;
	public static final int setting = 2130837666;
	/**
	 * Each setting_down, setting_mid and setting_up trio follows the same order: on_shape, then
	 * selector, then shape, on consecutive values. For setting_down these are 2130837667,
	 * 2130837668 and 2130837669. The trios are not adjacent to one another, because other setting_
	 * fields fall between them.
	 */
	public static final int setting_down_on_shape = 2130837667;
	public static final int setting_down_selector = 2130837668;
	public static final int setting_down_shape = 2130837669;
	public static final int setting_list_image_mode_bg = 2130837670;
	/**
	 * setting_list_image_mode_bg at 2130837670 is followed by the large, middle, small and thumb
	 * variants at 2130837671 to 2130837674. The bg entry sits in the same block as the four size
	 * entries, so an offset from it counts the bg slot as well.
	 */
	public static final int setting_list_image_mode_large = 2130837671;
	public static final int setting_list_image_mode_middle = 2130837672;
	public static final int setting_list_image_mode_small = 2130837673;
	public static final int setting_list_image_mode_thumb = 2130837674;
	public static final int setting_mid_on_shape = 2130837675;
	public static final int setting_mid_selector = 2130837676;
	public static final int setting_mid_shape = 2130837677;
	public static final int setting_right_arrow = 2130837678;
	public static final int setting_right_arrow_big = 2130837679;
	public static final int setting_switch_blue = 2130837680;
	public static final int setting_switch_gray = 2130837681;
	public static final int setting_up_on_shape = 2130837682;
	public static final int setting_up_selector = 2130837683;
	public static final int setting_up_shape = 2130837684;
	public static final int setting_weibo_setting_selector = 2130837685;
	public static final int shadow = 2130837686;
	public static final int shape = 2130837687;
	public static final int shape_on = 2130837688;
	public static final int shape_selector = 2130837689;
	public static final int share_back = 2130837690;
	public static final int share_content_bg = 2130837691;
	/**
	 * The share_ constants run without a break from share_back at 2130837690 to
	 * share_weixin_moment at 2130837710. Where a plain name and an _icon name exist, such as
	 * share_sina and share_sina_icon, the two are separate adjacent ids, 2130837705 and
	 * 2130837706.
	 */
	public static final int share_douban = 2130837692;
	public static final int share_email = 2130837693;
	public static final int share_email_icon = 2130837694;
	public static final int share_evernote = 2130837695;
	public static final int share_facebook = 2130837696;
	public static final int share_input_cancel = 2130837697;
	public static final int share_input_send = 2130837698;
	public static final int share_instapaper = 2130837699;
	public static final int share_message = 2130837700;
	public static final int share_pocket = 2130837701;
	public static final int share_qqfriend = 2130837702;
	public static final int share_qqzone = 2130837703;
	public static final int share_send = 2130837704;
	public static final int share_sina = 2130837705;
	public static final int share_sina_icon = 2130837706;
	public static final int share_tencent = 2130837707;
	public static final int share_tencent_icon = 2130837708;
	public static final int share_weixin = 2130837709;
	public static final int share_weixin_moment = 2130837710;
	public static final int store_null_bg = 2130837711;
	public static final int tip_entry_back = 2130837712;
	public static final int tip_entry_home = 2130837713;
	public static final int tip_entry_home2 = 2130837714;
	public static final int tip_entry_read = 2130837715;
	public static final int title_bar_edit = 2130837716;
	public static final int title_bar_ok = 2130837717;
	public static final int title_group_list_arrow_down = 2130837718;
	public static final int title_group_list_arrow_up = 2130837719;
	public static final int title_msg_bubble = 2130837720;
	public static final int title_msg_icon = 2130837721;
	public static final int titlebar_back = 2130837722;
	public static final int titlebar_bg = 2130837723;
	public static final int titlebar_down = 2130837724;
	public static final int titlebar_image = 2130837725;
	public static final int titlebar_menu = 2130837726;
	public static final int titlebar_navigation = 2130837727;
	public static final int titlebar_save_cancel = 2130837728;
	public static final int titlebar_save_ok = 2130837729;
	public static final int titlebar_search = 2130837730;
	public static final int titlebar_shadow = 2130837731;
	public static final int titlebar_share = 2130837732;
	public static final int titlebar_user = 2130837733;
	/**
	 * The four toast_ constants are consecutive, from 2130837734 to 2130837737.
	 */
	public static final int toast_clear_success = 2130837734;
	public static final int toast_downloaded = 2130837735;
	public static final int toast_function_testing = 2130837736;
	public static final int toast_network_error = 2130837737;
	public static final int transparent_bg = 2130837738;
	/**
	 * The user_comment_gray_bg trios are ordered base, then _on, then _selector: 2130837739,
	 * 2130837740 and 2130837741 for bottom_round. This differs from the setting_ trios above,
	 * which put on_shape first, so the position of a state within a trio is not uniform across the
	 * class.
	 */
	public static final int user_comment_gray_bg_bottom_round = 2130837739;
	public static final int user_comment_gray_bg_bottom_round_on = 2130837740;
	public static final int user_comment_gray_bg_bottom_round_selector = 2130837741;
	public static final int user_comment_gray_bg_right_round = 2130837742;
	public static final int user_comment_gray_bg_right_round_on = 2130837743;
	public static final int user_comment_gray_bg_right_round_selector = 2130837744;
	public static final int user_comment_reply = 2130837745;
	public static final int user_default_pic = 2130837746;
	public static final int user_pic_shape = 2130837747;
	public static final int userinfo_username_edit_bg = 2130837748;
	public static final int waiting_bg = 2130837749;
	public static final int weibo_add = 2130837750;
	public static final int weibo_add_pic = 2130837751;
	public static final int weibo_back = 2130837752;
	public static final int weibo_close = 2130837753;
	public static final int weibo_comment_gray_bg = 2130837754;
	public static final int weibo_comment_gray_bg_bottom_round = 2130837755;
	public static final int weibo_comment_gray_bg_right_round = 2130837756;
	public static final int weibo_comment_loading = 2130837757;
	public static final int weibo_comment_progressbar = 2130837758;
	public static final int weibo_comment_red_bg = 2130837759;
	public static final int weibo_detail_back = 2130837760;
	public static final int weibo_detail_read = 2130837761;
	public static final int weibo_detail_recommend_to = 2130837762;
	public static final int weibo_detail_recommended = 2130837763;
	public static final int weibo_detail_reposts_times_bg = 2130837764;
	public static final int weibo_detail_share = 2130837765;
	public static final int weibo_detail_share_close = 2130837766;
	/**
	 * The weibo_detail_share_ constants from close to sina fill 2130837766 to 2130837772.
	 * weibo_detail_share itself sits just before them at 2130837765.
	 */
	public static final int weibo_detail_share_evernote = 2130837767;
	public static final int weibo_detail_share_haoyou = 2130837768;
	public static final int weibo_detail_share_pengyouquan = 2130837769;
	public static final int weibo_detail_share_qq = 2130837770;
	public static final int weibo_detail_share_qqzone = 2130837771;
	public static final int weibo_detail_share_sina = 2130837772;
	public static final int weibo_detail_text_left = 2130837773;
	public static final int weibo_detail_text_right = 2130837774;
	public static final int weibo_follow = 2130837775;
	public static final int weibo_followed = 2130837776;
	public static final int weibo_followed_each_other = 2130837777;
	public static final int weibo_group_user_hide = 2130837778;
	public static final int weibo_group_user_show = 2130837779;
	public static final int weibo_info_add = 2130837780;
	public static final int weibo_info_down = 2130837781;
	public static final int weibo_info_message = 2130837782;
	public static final int weibo_link_icon = 2130837783;
	/**
	 * The four weibo_list_bg colour entries, black, dgray, lgray and select, take 2130837784 to
	 * 2130837787.
	 */
	public static final int weibo_list_bg_black = 2130837784;
	public static final int weibo_list_bg_dgray = 2130837785;
	public static final int weibo_list_bg_lgray = 2130837786;
	public static final int weibo_list_bg_select = 2130837787;
	public static final int weibo_list_delete_default = 2130837788;
	public static final int weibo_list_delete_selected = 2130837789;
	public static final int weibo_list_gif_tip = 2130837790;
	public static final int weibo_list_item_shape = 2130837791;
	public static final int weibo_list_item_shape_bottom = 2130837792;
	public static final int weibo_list_item_shape_top = 2130837793;
	public static final int weibo_list_item_shape_top_progress = 2130837794;
	public static final int weibo_list_longweibo = 2130837795;
	public static final int weibo_list_longweibo_cover = 2130837796;
	public static final int weibo_list_multi_tip = 2130837797;
	public static final int weibo_list_pic_default = 2130837798;
	/**
	 * weibo_list_read_ok and weibo_list_read_ok_red are adjacent, at 2130837799 and 2130837800.
	 * The weibo_list_save pair that follows puts no before yes, at 2130837801 and 2130837802.
	 */
	public static final int weibo_list_read_ok = 2130837799;
	public static final int weibo_list_read_ok_red = 2130837800;
	public static final int weibo_list_save_no = 2130837801;
	public static final int weibo_list_save_yes = 2130837802;
	public static final int weibo_loading = 2130837803;
	public static final int weibo_login = 2130837804;
	public static final int weibo_msg_title_bg = 2130837805;
	public static final int weibo_new_msg_tip = 2130837806;
	public static final int weibo_new_msg_tip2 = 2130837807;
	public static final int weibo_progressbar = 2130837808;
	public static final int weibo_refresh = 2130837809;
	public static final int weibo_refresh_count_mid_shape = 2130837810;
	public static final int weibo_send = 2130837811;
	public static final int weibo_send_delete = 2130837812;
	public static final int weibo_send_new = 2130837813;
	/**
	 * The weibo_setting_ constants fill 2130837814 to 2130837828 without a gap.
	 */
	public static final int weibo_setting_download_icon = 2130837814;
	public static final int weibo_setting_feedback_icon = 2130837815;
	public static final int weibo_setting_font_download = 2130837816;
	public static final int weibo_setting_font_selected = 2130837817;
	public static final int weibo_setting_font_size_no_bg = 2130837818;
	public static final int weibo_setting_font_size_yes_bg = 2130837819;
	public static final int weibo_setting_hot_topic_icon = 2130837820;
	public static final int weibo_setting_hot_weibo_icon = 2130837821;
	public static final int weibo_setting_icon = 2130837822;
	public static final int weibo_setting_line = 2130837823;
	public static final int weibo_setting_logout_bg = 2130837824;
	public static final int weibo_setting_net_friend_recommend_icon = 2130837825;
	public static final int weibo_setting_read_icon = 2130837826;
	public static final int weibo_setting_save_icon = 2130837827;
	public static final int weibo_setting_setting_icon = 2130837828;
	public static final int weibo_toolbar_black_bg = 2130837829;
	/**
	 * weibo_toolbar_red_bg holds 2130837830 and ends the main run. The next value, 2130837831,
	 * belongs to setting_item_selected at the top of the class.
	 */
	public static final int weibo_toolbar_red_bg = 2130837830;
}
