/*
 * Holds ninety-two public static final int constants and no behaviour, so callers only read the
 * fields. The values run from 2131230720 to 2131230811, and each number in that range is used
 * exactly once. The declaration order does not follow the numbers, so the next free value comes
 * from the maximum and not from the last line. Because they are compile-time constants, they are
 * inlined wherever they are used and can serve as switch case labels.
 */
package app.resource;

public final class ColorRes {
  /**
   * The first three fields take 2131230720 to 2131230722. The next value, 2131230723, is skipped
   * here and goes to list_item_mark_1 at the end of the class.
   */
  public static final int index_text_color = 2131230720;
  public static final int logo_bg_color = 2131230721;
  public static final int title_color = 2131230722;
  /**
   * The run jumps here to 2131230730, which leaves 2131230723 to 2131230729 for fields declared
   * after entry_default_font_color.
   */
  public static final int red = 2131230730;
  public static final int green = 2131230731;
  public static final int blue = 2131230732;
  public static final int white = 2131230733;
  public static final int black = 2131230734;
  public static final int toolbar_red = 2131230735;
  public static final int toolbar_black = 2131230736;
  public static final int toast_yellow_bg = 2131230737;
  public static final int common_cell_title_color_gray = 2131230738;
  public static final int common_cell_title_color_black = 2131230739;
  /**
   * Skips 2131230740 after the previous field's 2131230739; that value belongs to
   * common_cell_title_color_pink near the end.
   */
  public static final int common_cell_title_color_blue = 2131230741;
  public static final int search_hint_textcolor = 2131230742;
  public static final int loading_text_color = 2131230743;
  public static final int pic_toolbar_bg = 2131230744;
  /**
   * Likewise, 2131230745 is passed over here and is used by discuss_title_bg lower down.
   */
  public static final int discuss_title_text_color = 2131230746;
  public static final int discuss_button_bg_blue = 2131230747;
  public static final int discuss_button_bg_gray = 2131230748;
  public static final int locate_swith_textcolor = 2131230749;
  public static final int share_sina_bg = 2131230750;
  public static final int share_tencent_bg = 2131230751;
  public static final int share_qqfriend_bg = 2131230752;
  public static final int share_weixin_bg = 2131230753;
  public static final int share_weixin_moment_bg = 2131230754;
  public static final int share_qqzone_bg = 2131230755;
  public static final int share_email_bg = 2131230756;
  public static final int share_message_bg = 2131230757;
  public static final int share_evernote_bg = 2131230758;
  public static final int share_douban_bg = 2131230759;
  public static final int share_cancel_bg = 2131230760;
  public static final int weibo_share_bg = 2131230761;
  public static final int left_menu_color = 2131230762;
  public static final int left_menu_list_item_selected = 2131230763;
  public static final int left_menu_list_item_text_selected = 2131230764;
  public static final int home_grid_bottom_menu_bg = 2131230765;
  public static final int home_grid_bottom_menu_textcolor_default = 2131230766;
  public static final int home_grid_item_textcolor = 2131230767;
  public static final int home_grid_item_bg = 2131230768;
  public static final int home_grid_bottom_menu_selected = 2131230769;
  public static final int listview_index_text_color = 2131230770;
  public static final int listview_index_text_bg = 2131230771;
  public static final int listview_divider = 2131230772;
  public static final int listview_item_bg = 2131230773;
  public static final int listview_item_title_color = 2131230774;
  public static final int listview_item_sub_title_color = 2131230775;
  public static final int listview_item_info_color = 2131230776;
  public static final int detail_content_container_bg = 2131230777;
  public static final int detail_title_container_text_color = 2131230778;
  public static final int detail_common_text_black = 2131230779;
  public static final int detail_action_text_selected = 2131230780;
  public static final int detail_action_divider_color = 2131230781;
  public static final int detail_edit_container = 2131230782;
  public static final int activity_choose_year_bg = 2131230783;
  public static final int common_selected = 2131230784;
  public static final int entry_button_blue_bg = 2131230785;
  public static final int entry_button_red_bg = 2131230786;
  public static final int entry_button_gray_bg = 2131230787;
  public static final int entry_pullToRefresh_bg = 2131230788;
  /**
   * Jumps from 2131230788 to 2131230792. The three values in between go to the night-style and
   * default background fields that follow list_item_def.
   */
  public static final int entry_default_font_color = 2131230792;
  public static final int list_item_small_text_color = 2131230793;
  public static final int list_delete_store_bg_color = 2131230794;
  /**
   * The fields from here on fill the gaps left above. For example, 2131230725 to 2131230727 are on
   * the next three lines and 2131230729 is on transparent, so the values do not rise line by line.
   */
  public static final int com_sina_weibo_sdk_blue = 2131230725;
  public static final int com_sina_weibo_sdk_loginview_text_color = 2131230726;
  public static final int title_bg = 2131230727;
  public static final int transparent = 2131230729;
  public static final int discuss_title_bg = 2131230745;
  /**
   * 2131230795 and 2131230796 follow directly after list_delete_store_bg_color's 2131230794. Then
   * 2131230797 and 2131230798 are skipped until list_item_select and list_item_def.
   */
  public static final int list_pullToRefresh_tip_text_color = 2131230795;
  public static final int list_pullToRefresh_time_text_color = 2131230796;
  /**
   * Resumes at 2131230799 and climbs without gaps to 2131230811, the highest value in the class.
   */
  public static final int dialog_window_bg = 2131230799;
  public static final int login_button_blue_bg = 2131230800;
  public static final int login_button_gray_bg = 2131230801;
  public static final int login_text_color = 2131230802;
  public static final int login_divide_color = 2131230803;
  public static final int userinfo_gray_color = 2131230804;
  public static final int userpic_dialog_bg = 2131230805;
  public static final int choose_user_pic_tip_color = 2131230806;
  public static final int setting_item_default_bg = 2131230807;
  public static final int setting_item_weibo_setting_bg = 2131230808;
  public static final int daily_entry_toolbar_bg = 2131230809;
  public static final int weibo_detail_recommend_to_color = 2131230810;
  public static final int weibo_detail_recommended_color = 2131230811;
  public static final int list_item_select = 2131230797;
  public static final int list_item_def = 2131230798;
  public static final int entry_nightstyle_bg = 2131230789;
  public static final int entry_nightstyle_font_color = 2131230790;
  public static final int entry_default_bg = 2131230791;
  public static final int common_cell_title_color_pink = 2131230740;
  public static final int push_dialog_line_bg = 2131230728;
  public static final int list_item_mark_1 = 2131230723;
  /**
   * Declared last but not the largest. Once this line is counted, every number from 2131230720 to
   * 2131230811 is taken, so a new field needs 2131230812 or another value outside that range to
   * stay distinct.
   */
  public static final int list_item_mark_2 = 2131230724;
}
