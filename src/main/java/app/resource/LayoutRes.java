/*
 * Gives each layout name a fixed int id, so other code can refer to a layout by name rather than
 * by a bare number. The class holds only public static final int fields with constant
 * initializers, so it keeps no state and needs no call order, and the compiler copies each value
 * into every class that reads it. The 108 ids start at 0x7f030000 and rise by exactly one per
 * field in declaration order. That order follows the names sorted character by character, and the
 * ids end at 0x7f03006b. Because the values are inlined, a changed number reaches callers only
 * once they are recompiled.
 */
package app.resource;

/**
 * 布局资源
 * 
 */
public final class LayoutRes {
	/**
	 * First id of the run. Each later field equals this value plus its zero-based position, so
	 * entry, the sixteenth field at position 15, is 0x7f030000 + 0xf = 0x7f03000f.
	 */
	public static final int activity_main = 0x7f030000;
	public static final int cata_item = 0x7f030001;
	public static final int choose_cata_dialog = 0x7f030002;
	public static final int choose_cata_list_item = 0x7f030003;
	public static final int choose_group_dialog = 0x7f030004;
	public static final int choose_group_list_item = 0x7f030005;
	public static final int choose_pic_dialog = 0x7f030006;
	public static final int choose_push = 0x7f030007;
	public static final int comment_add_dialog = 0x7f030008;
	public static final int comment_and_repost_act = 0x7f030009;
	public static final int comment_repost_list_item_left = 0x7f03000a;
	public static final int comment_repost_list_item_right = 0x7f03000b;
	public static final int comment_repost_pull_to_refresh_header = 0x7f03000c;
	public static final int common_cell = 0x7f03000d;
	public static final int common_cell_item = 0x7f03000e;
	public static final int entry = 0x7f03000f;
	public static final int entry_href = 0x7f030010;
	public static final int entry_item = 0x7f030011;
	public static final int entry_pull_to_refresh_footer = 0x7f030012;
	public static final int entry_pull_to_refresh_header = 0x7f030013;
	public static final int entry_vedio = 0x7f030014;
	public static final int esdk__webview = 0x7f030015;
	public static final int fans_follows_act = 0x7f030016;
	public static final int fragment_cata = 0x7f030017;
	public static final int fragment_model = 0x7f030018;
	public static final int fragment_setting = 0x7f030019;
	public static final int fragment_weibo = 0x7f03001a;
	public static final int fragment_weibo_list = 0x7f03001b;
	public static final int frame_content = 0x7f03001c;
	public static final int frame_content_common = 0x7f03001d;
	public static final int frame_menu = 0x7f03001e;
	/**
	 * Adding a name here to keep the sort order would push every later id up by one, and classes
	 * compiled against the old numbers would keep reading those old numbers until they are
	 * rebuilt.
	 */
	public static final int group_list_first_item = 0x7f03001f;
	public static final int group_list_first_item_for_weibo_list = 0x7f030020;
	public static final int group_list_item = 0x7f030021;
	public static final int group_list_item_for_weibo_list = 0x7f030022;
	public static final int inner_webview = 0x7f030023;
	public static final int instapaper_login = 0x7f030024;
	public static final int iv_emgallery_item = 0x7f030025;
	public static final int list_item_more = 0x7f030026;
	public static final int list_pager = 0x7f030027;
	public static final int list_pager_item = 0x7f030028;
	public static final int list_pager_point = 0x7f030029;
	public static final int listview_index_item = 0x7f03002a;
	public static final int login_userinfo = 0x7f03002b;
	public static final int logo = 0x7f03002c;
	public static final int main_layout = 0x7f03002d;
	public static final int multialbum_act = 0x7f03002e;
	public static final int multialbum_folder_item = 0x7f03002f;
	public static final int multialbum_item = 0x7f030030;
	public static final int myinfo_dialog = 0x7f030031;
	public static final int mytoast_view = 0x7f030032;
	public static final int notification_detail = 0x7f030033;
	public static final int pic_main_item = 0x7f030034;
	/**
	 * No two fields in this class share a value, so any of them can appear together as case labels
	 * in one switch without a duplicate-label compile error.
	 */
	public static final int pic_main_item_single_list = 0x7f030035;
	public static final int pic_main_viewgroup_item = 0x7f030036;
	public static final int pic_thumb_item = 0x7f030037;
	public static final int pic_thumbs = 0x7f030038;
	public static final int pic_touch = 0x7f030039;
	public static final int progress_rl = 0x7f03003a;
	public static final int pull_to_refresh_header = 0x7f03003b;
	public static final int push = 0x7f03003c;
	public static final int push_default = 0x7f03003d;
	public static final int save_pic_dialog = 0x7f03003e;
	public static final int setting_share = 0x7f03003f;
	public static final int share = 0x7f030040;
	/**
	 * The five share_dialog names hold the consecutive ids 0x7f030041 to 0x7f030045, each one
	 * above the name that sorts before it.
	 */
	public static final int share_dialog = 0x7f030041;
	public static final int share_dialog_sinaweibo = 0x7f030042;
	public static final int share_dialog_sinaweibo_qqweibo_weixin = 0x7f030043;
	public static final int share_dialog_sinaweibo_weixin = 0x7f030044;
	public static final int share_dialog_sinaweibo_weixin_douban_evernote = 0x7f030045;
	public static final int share_grid = 0x7f030046;
	public static final int share_image = 0x7f030047;
	public static final int share_input = 0x7f030048;
	public static final int share_ringer = 0x7f030049;
	/**
	 * shareitem comes after every share_ name because the underscore character sorts before
	 * lowercase letters, so it takes 0x7f03004a, one past share_ringer at 0x7f030049.
	 */
	public static final int shareitem = 0x7f03004a;
	public static final int slide_view_merge = 0x7f03004b;
	public static final int sliding_menu_item = 0x7f03004c;
	public static final int start_ad = 0x7f03004d;
	public static final int tip = 0x7f03004e;
	public static final int title_bar = 0x7f03004f;
	public static final int update_alert = 0x7f030050;
	public static final int update_waiting = 0x7f030051;
	public static final int user_comment_list_item_left = 0x7f030052;
	public static final int user_comment_list_item_right = 0x7f030053;
	public static final int user_list_item = 0x7f030054;
	public static final int user_setting = 0x7f030055;
	public static final int user_setting_font_item = 0x7f030056;
	public static final int video_item = 0x7f030057;
	public static final int video_play = 0x7f030058;
	public static final int waiting = 0x7f030059;
	public static final int weibo_comment_list_item_more = 0x7f03005a;
	/**
	 * weibo_detail sorts before weibo_detail_first because a name that is a prefix of another
	 * comes first, giving it position 91, which is 0x7f030000 + 0x5b.
	 */
	public static final int weibo_detail = 0x7f03005b;
	public static final int weibo_detail_first = 0x7f03005c;
	public static final int weibo_detail_last_item = 0x7f03005d;
	public static final int weibo_feedback = 0x7f03005e;
	public static final int weibo_list_common_item = 0x7f03005f;
	public static final int weibo_list_item_more = 0x7f030060;
	public static final int weibo_list_item_refresh_count = 0x7f030061;
	public static final int weibo_msg = 0x7f030062;
	public static final int weibo_pic_item = 0x7f030063;
	public static final int weibo_pic_touch = 0x7f030064;
	public static final int weibo_pic_touch_item = 0x7f030065;
	public static final int weibo_pull_to_refresh_header = 0x7f030066;
	public static final int weibo_search = 0x7f030067;
	public static final int weibo_send = 0x7f030068;
	public static final int weibo_send_first = 0x7f030069;
	public static final int weibo_send_pic_item = 0x7f03006a;
	/**
	 * Last field, at position 107: 0x7f030000 + 0x6b. The whole run stays below 0x7f050000, where
	 * the ids in StringRes start, so a layout id never equals a string id.
	 */
	public static final int weibo_share = 0x7f03006b;
}
