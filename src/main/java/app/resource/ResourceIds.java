/*
 * Holds a flat table of named int constants, so the rest of the program can refer to each value by
 * name instead of by number. Each member is a public static final int set from a literal, which
 * makes it a compile-time constant. Java copies such a value into every class that reads it, so a
 * class compiled against an old value keeps that number until it is recompiled too. There are no
 * methods, no mutable state and no call order; the only contract is that code comparing against
 * these values expects each name to carry the number shown. The declarations are arranged by name,
 * not by value, so values that run in sequence are scattered through the list; the comments below
 * quote values by their last three digits after the shared leading 2131427.
 */
package app.resource;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so the compiler supplies a public
 * no-argument one; an instance carries no state of its own. Because every value is a constant
 * expression, these names may be used as case labels in a switch, and a switch that listed two
 * names with the same value would not compile.
 */
public final class ResourceIds {
    /**
     * These ad-related names, together with entry_bottom_ad and entry_top_ad, form the consecutive
     * run 328 to 337. It starts with entry_bottom_ad at 328, entry_top_ad at 329 and TopAD_Appear
     * at 330, and ends with AD_Duration at 337. All of them have the same int type, so nothing
     * here separates one kind of value from another.
     */
    public static final int AD_Duration = 2131427337;
    public static final int BottomAD_Appear = 2131427331;
    public static final int ContentAD_Click = 2131427332;
    public static final int ListViewAD_Appear = 2131427335;
    public static final int ListViewAD_Click = 2131427336;
    public static final int MainViewAD_Appear = 2131427333;
    public static final int MainViewAD_Click = 2131427334;
    public static final int TopAD_Appear = 2131427330;
    /**
     * _arrow, _edit, _switch and _text are the consecutive values 352 to 355. A field named just
     * switch would not compile, because switch is a reserved word in Java.
     */
    public static final int _arrow = 2131427352;
    public static final int _edit = 2131427353;
    public static final int _switch = 2131427354;
    public static final int _text = 2131427355;
    public static final int action = 2131427366;
    public static final int action_container = 2131427595;
    /**
     * Each action_ name is followed by its _image partner: action_one is 528 and action_one_image
     * 529, then action_two 530 and action_three 532. new_msg_tip takes 534, so action_four is 535
     * rather than the 534 that adding 2 per step from action_one would give. Map a button number
     * to its value through these names, not by arithmetic.
     */
    public static final int action_five = 2131427537;
    public static final int action_five_image = 2131427538;
    public static final int action_four = 2131427535;
    public static final int action_four_image = 2131427536;
    public static final int action_left_container = 2131427708;
    public static final int action_one = 2131427528;
    public static final int action_one_image = 2131427529;
    public static final int action_right_container = 2131427713;
    public static final int action_three = 2131427532;
    public static final int action_three_image = 2131427533;
    public static final int action_two = 2131427530;
    public static final int action_two_image = 2131427531;
    public static final int action_views = 2131427898;
    public static final int ad_image = 2131427584;
    public static final int add = 2131427586;
    public static final int add_pic = 2131427915;
    public static final int add_pic_container = 2131427914;
    public static final int album_gridview = 2131427591;
    public static final int album_listview = 2131427590;
    /**
     * Several plain names and their 2-suffixed partners are 16 apart. appimage is 785 and
     * appimage2 801; appimage_container is 784 and appimage_container2 800. The same gap does not
     * hold for every similar pair: user_container is 778 while retweeted_user_container is 790,
     * only 12 more.
     */
    public static final int appimage = 2131427785;
    public static final int appimage2 = 2131427801;
    public static final int appimage_container = 2131427784;
    public static final int appimage_container2 = 2131427800;
    /**
     * The _item1 and _item2 pairs do not share one offset. appimage_container_item1 is 846 and its
     * _item2 888, a gap of 42. user_name_item1 goes from 818 to 861, a gap of 43. text_item1 goes
     * from 841 to 860, only 19, and user_container_item1 goes from 851 to 856, only 5. Each _item2
     * value has to be read by name.
     */
    public static final int appimage_container_item1 = 2131427846;
    public static final int appimage_container_item2 = 2131427888;
    public static final int appimage_item1 = 2131427847;
    public static final int appimage_item2 = 2131427889;
    public static final int arrow = 2131427398;
    public static final int assess_rl = 2131427503;
    /**
     * The title, at and comment action containers sit in one run: title_action_container 897,
     * action_views 898, at_action_container 899, at_text 900, comment_action_container 901 and
     * comment_text 902. So each at_ or comment_ container is directly followed by its text value.
     */
    public static final int at_action_container = 2131427899;
    public static final int at_text = 2131427900;
    public static final int attitudes = 2131427811;
    public static final int authorize = 2131427585;
    public static final int avatar = 2131427384;
    /**
     * avatar_N sits in a stride-3 run with container_N and name_N: container_1 725, avatar_1 726,
     * name_1 727, container_2 728, and so on up to name_3 733. Here avatar_1 + 3 × (N − 1) does
     * give avatar_N for N from 1 to 3. For example, 726 + 6 = 732 is avatar_3.
     */
    public static final int avatar_1 = 2131427726;
    public static final int avatar_2 = 2131427729;
    public static final int avatar_3 = 2131427732;
    public static final int avatar_container = 2131427388;
    public static final int back = 2131427550;
    public static final int back_text = 2131427776;
    public static final int bang_list = 2131427375;
    public static final int blur_background = 2131427523;
    public static final int both = 2131427349;
    public static final int bottom_action_views = 2131427513;
    public static final int bottom_ad = 2131427446;
    public static final int bottom_control = 2131427568;
    public static final int bottom_divider = 2131427403;
    public static final int bottom_red = 2131427526;
    public static final int button_rl = 2131427558;
    public static final int camera = 2131427371;
    public static final int cancel = 2131427373;
    public static final int cancel_button = 2131427559;
    public static final int cataContainer = 2131427460;
    /**
     * cataContainer is 460 and cata_hot 461, followed by cata_1 to cata_6 at 462 to 467 with no
     * gaps. For N from 1 to 6, cata_N equals cata_1 + N − 1; for example, cata_6 = 462 + 5 = 467.
     * cata_bgimage_back, cata_bgimage_front, cata_icon and cata_title form a separate run from 356
     * to 359.
     */
    public static final int cata_1 = 2131427462;
    public static final int cata_2 = 2131427463;
    public static final int cata_3 = 2131427464;
    public static final int cata_4 = 2131427465;
    public static final int cata_5 = 2131427466;
    public static final int cata_6 = 2131427467;
    public static final int cata_bgimage_back = 2131427356;
    public static final int cata_bgimage_front = 2131427357;
    public static final int cata_hot = 2131427461;
    public static final int cata_icon = 2131427358;
    public static final int cata_title = 2131427359;
    public static final int choose_pic_container = 2131427369;
    public static final int choose_tip = 2131427691;
    /**
     * clean_container, clean_line and setting_clean_value are 763 to 765. They come right after
     * feedback_container, feedback_line and feedback_arrow at 760 to 762, and just before
     * joinus_container 766 and joinus_arrow 767.
     */
    public static final int clean_container = 2131427763;
    public static final int clean_line = 2131427764;
    public static final int clean_rl = 2131427505;
    public static final int close = 2131427376;
    public static final int close_container = 2131427377;
    public static final int comment_action_container = 2131427901;
    public static final int comment_count = 2131427573;
    public static final int comment_icon = 2131427572;
    public static final int comment_ll = 2131427571;
    public static final int comment_text = 2131427902;
    public static final int comments = 2131427810;
    public static final int commoninterface = 2131427588;
    public static final int company = 2131427773;
    public static final int container = 2131427360;
    public static final int container_1 = 2131427725;
    public static final int container_2 = 2131427728;
    public static final int container_3 = 2131427731;
    public static final int container_item1 = 2131427817;
    public static final int container_item2 = 2131427855;
    public static final int container_ll = 2131427628;
    public static final int container_main = 2131427470;
    public static final int container_rl = 2131427472;
    public static final int container_view = 2131427622;
    public static final int content = 2131427387;
    public static final int content_frame = 2131427525;
    public static final int content_rl = 2131427720;
    public static final int control_container = 2131427527;
    public static final int cover_view = 2131427457;
    public static final int created_at = 2131427788;
    public static final int created_at_item1 = 2131427819;
    public static final int created_at_item2 = 2131427862;
    public static final int customView = 2131427452;
    public static final int customView_item1 = 2131427839;
    public static final int customView_item2 = 2131427882;
    public static final int daily_entry_shadow_iv = 2131427438;
    /**
     * Each of the ten share targets in the daily_share_ group takes a block of four consecutive
     * values, always in the order _rl, _img_container, _img, _text. The first target uses 642 to
     * 645 and the tenth uses 678 to 681. Right after them come cancel_container at 682 and
     * cancel_text at 683. Within a block, _text is _rl + 3; for example, the email block runs from
     * daily_share_email_rl 674 to daily_share_email_text 677.
     */
    public static final int daily_share_cancel_container = 2131427682;
    public static final int daily_share_cancel_text = 2131427683;
    public static final int daily_share_douban_img = 2131427672;
    public static final int daily_share_douban_img_container = 2131427671;
    public static final int daily_share_douban_rl = 2131427670;
    public static final int daily_share_douban_text = 2131427673;
    public static final int daily_share_email_img = 2131427676;
    public static final int daily_share_email_img_container = 2131427675;
    public static final int daily_share_email_rl = 2131427674;
    public static final int daily_share_email_text = 2131427677;
    public static final int daily_share_evernote_img = 2131427668;
    public static final int daily_share_evernote_img_container = 2131427667;
    public static final int daily_share_evernote_rl = 2131427666;
    public static final int daily_share_evernote_text = 2131427669;
    public static final int daily_share_img_container = 2131427696;
    public static final int daily_share_message_img = 2131427680;
    public static final int daily_share_message_img_container = 2131427679;
    public static final int daily_share_message_rl = 2131427678;
    public static final int daily_share_message_text = 2131427681;
    public static final int daily_share_qqfriend_img = 2131427656;
    public static final int daily_share_qqfriend_img_container = 2131427655;
    public static final int daily_share_qqfriend_rl = 2131427654;
    public static final int daily_share_qqfriend_text = 2131427657;
    public static final int daily_share_qqzone_img = 2131427664;
    public static final int daily_share_qqzone_img_container = 2131427663;
    public static final int daily_share_qqzone_rl = 2131427662;
    public static final int daily_share_qqzone_text = 2131427665;
    public static final int daily_share_sina_img = 2131427644;
    public static final int daily_share_sina_img_container = 2131427643;
    public static final int daily_share_sina_rl = 2131427642;
    public static final int daily_share_sina_text = 2131427645;
    public static final int daily_share_tencent_img = 2131427648;
    public static final int daily_share_tencent_img_container = 2131427647;
    public static final int daily_share_tencent_rl = 2131427646;
    public static final int daily_share_tencent_text = 2131427649;
    public static final int daily_share_tip = 2131427639;
    public static final int daily_share_weixin_img = 2131427652;
    public static final int daily_share_weixin_img_container = 2131427651;
    public static final int daily_share_weixin_moment_img = 2131427660;
    public static final int daily_share_weixin_moment_img_container = 2131427659;
    public static final int daily_share_weixin_moment_rl = 2131427658;
    public static final int daily_share_weixin_moment_text = 2131427661;
    public static final int daily_share_weixin_rl = 2131427650;
    public static final int daily_share_weixin_text = 2131427653;
    public static final int dateinfo = 2131427570;
    public static final int dateinfo_ll = 2131427569;
    public static final int delete = 2131427389;
    /**
     * The list and detail font sizes form one run of six: list small, middle and big are 736 to
     * 738, and detail small, middle and big are 739 to 741. So each detail size is its list size +
     * 3; for example, list big 738 gives detail big 741.
     */
    public static final int detail_font_size_big = 2131427741;
    public static final int detail_font_size_middle = 2131427740;
    public static final int detail_font_size_small = 2131427739;
    public static final int divider_container_item1 = 2131427850;
    public static final int divider_container_item2 = 2131427892;
    public static final int douban_cell = 2131427633;
    public static final int download_progress = 2131427501;
    public static final int download_rl = 2131427499;
    public static final int email_edit = 2131427554;
    public static final int email_rl = 2131427552;
    public static final int email_text = 2131427553;
    public static final int entry_back = 2131427439;
    /**
     * The entry_*_mode_* names come in four sets of seven: default at 406 to 412, bottom at 413 to
     * 419, left at 420 to 426 and right at 427 to 433. Bottom, left and right share the role order
     * toolbar, back, night, discuss, pic, store, toolbar_forward, so the same role is 7 apart
     * across them; for example, back_mode_bottom 414 + 7 = 421 is back_mode_left. The default set
     * puts toolbar_forward at 411 before store at 412. As a result, store_mode_default + 7 = 419
     * lands on toolbar_forward_mode_bottom, not store_mode_bottom at 418.
     */
    public static final int entry_back_mode_bottom = 2131427414;
    public static final int entry_back_mode_default = 2131427407;
    public static final int entry_back_mode_left = 2131427421;
    public static final int entry_back_mode_right = 2131427428;
    public static final int entry_bottom_ad = 2131427328;
    public static final int entry_content = 2131427441;
    public static final int entry_discuss_mode_bottom = 2131427416;
    public static final int entry_discuss_mode_default = 2131427409;
    public static final int entry_discuss_mode_left = 2131427423;
    public static final int entry_discuss_mode_right = 2131427430;
    public static final int entry_error_handle = 2131427443;
    public static final int entry_item_container = 2131427444;
    public static final int entry_list = 2131427405;
    public static final int entry_night_mode_bottom = 2131427415;
    public static final int entry_night_mode_default = 2131427408;
    public static final int entry_night_mode_left = 2131427422;
    public static final int entry_night_mode_right = 2131427429;
    public static final int entry_pic_mode_bottom = 2131427417;
    public static final int entry_pic_mode_default = 2131427410;
    public static final int entry_pic_mode_left = 2131427424;
    public static final int entry_pic_mode_right = 2131427431;
    public static final int entry_progressbar = 2131427448;
    public static final int entry_refresh = 2131427440;
    public static final int entry_store_mode_bottom = 2131427418;
    public static final int entry_store_mode_default = 2131427412;
    public static final int entry_store_mode_left = 2131427425;
    public static final int entry_store_mode_right = 2131427432;
    public static final int entry_toolbar = 2131427437;
    public static final int entry_toolbar_forward_mode_bottom = 2131427419;
    public static final int entry_toolbar_forward_mode_default = 2131427411;
    public static final int entry_toolbar_forward_mode_left = 2131427426;
    public static final int entry_toolbar_forward_mode_right = 2131427433;
    public static final int entry_toolbar_mode_bottom = 2131427413;
    public static final int entry_toolbar_mode_default = 2131427406;
    public static final int entry_toolbar_mode_left = 2131427420;
    public static final int entry_toolbar_mode_right = 2131427427;
    public static final int entry_top_ad = 2131427329;
    public static final int error_tip = 2131427436;
    public static final int esdk__webview = 2131427458;
    public static final int evernote_cell = 2131427631;
    public static final int exit_button = 2131427589;
    /**
     * follow_ll, follow_count and follow_label are 476 to 478, and fans_ll, fans_count and
     * fans_label are 479 to 481. Each group is an _ll value followed by its count and its label,
     * and the next such group continues at 482 to 484.
     */
    public static final int fans_count = 2131427480;
    public static final int fans_label = 2131427481;
    public static final int fans_ll = 2131427479;
    /**
     * favorited 808, reposts 809, comments 810 and attitudes 811 are consecutive. They follow
     * thumbnail_pic_progressbar at 807 and precede recommend_view at 812 and recommend_tv at 813.
     */
    public static final int favorited = 2131427808;
    public static final int feedback_arrow = 2131427762;
    public static final int feedback_container = 2131427760;
    public static final int feedback_line = 2131427761;
    public static final int feedback_rl = 2131427497;
    public static final int follow_count = 2131427477;
    public static final int follow_label = 2131427478;
    public static final int follow_ll = 2131427476;
    public static final int font_container = 2131427735;
    public static final int friendGroup = 2131427543;
    public static final int friendGroup_new_msg_tip = 2131427544;
    public static final int fullView = 2131427449;
    public static final int gifView = 2131427903;
    public static final int groupWeibo = 2131427545;
    public static final int groupWeibo_new_msg_tip = 2131427546;
    public static final int group_list_container = 2131427522;
    public static final int group_listview = 2131427524;
    public static final int half_bottom = 2131427456;
    public static final int half_top = 2131427455;
    public static final int headSubTitle = 2131427567;
    public static final int headTitle = 2131427566;
    public static final int headViewIndex = 2131427564;
    public static final int headViewText_rl = 2131427565;
    public static final int headViewpager = 2131427563;
    /**
     * The head_ names share a run with progress_container, which sits inside it.
     * head_contentLayout is 390, progress_container 391, head_arrowImageView 392, head_progressBar
     * 393, head_tipsTextView 394 and head_lastUpdatedTextView 395.
     */
    public static final int head_arrowImageView = 2131427392;
    public static final int head_contentLayout = 2131427390;
    public static final int head_lastUpdatedTextView = 2131427395;
    public static final int head_progressBar = 2131427393;
    public static final int head_tipsTextView = 2131427394;
    public static final int hot_weibo_rl = 2131427493;
    public static final int icon = 2131427396;
    public static final int image = 2131427770;
    public static final int image_container = 2131427397;
    public static final int image_mode_container = 2131427744;
    public static final int image_mode_img = 2131427746;
    public static final int image_mode_large = 2131427751;
    public static final int image_mode_line = 2131427745;
    public static final int image_mode_middle = 2131427750;
    public static final int image_mode_middle_rl = 2131427749;
    public static final int image_mode_small = 2131427748;
    public static final int image_mode_small_rl = 2131427747;
    public static final int image_mode_thumb = 2131427752;
    public static final int image_pre = 2131427771;
    public static final int img = 2131427577;
    public static final int index = 2131427906;
    public static final int indexContainer = 2131427617;
    public static final int input = 2131427382;
    public static final int item = 2131427404;
    public static final int iv_emgallery = 2131427560;
    public static final int joinus_arrow = 2131427767;
    public static final int joinus_container = 2131427766;
    public static final int left_holder = 2131427699;
    public static final int left_img = 2131427700;
    public static final int left_text = 2131427701;
    public static final int line = 2131427362;
    public static final int line_blue = 2131427606;
    public static final int listView = 2131427363;
    /**
     * These come directly before the detail_font_size_ trio, so each detail size is 3 above the
     * list size of the same name.
     */
    public static final int list_font_size_big = 2131427738;
    public static final int list_font_size_middle = 2131427737;
    public static final int list_font_size_small = 2131427736;
    public static final int load = 2131427626;
    public static final int load_local_gif_tip = 2131427909;
    public static final int load_progressbar = 2131427511;
    public static final int loading = 2131427364;
    public static final int loading_text = 2131427365;
    public static final int login_button = 2131427469;
    public static final int login_container = 2131427468;
    public static final int login_rl = 2131427508;
    public static final int login_text = 2131427509;
    public static final int logo_center = 2131427583;
    public static final int logo_image = 2131427582;
    public static final int logout = 2131427579;
    public static final int logout_text = 2131427580;
    public static final int logout_tv = 2131427768;
    public static final int longweibo_cover_item1 = 2131427822;
    public static final int longweibo_cover_item2 = 2131427865;
    public static final int longweibo_pic_item1 = 2131427823;
    public static final int longweibo_pic_item2 = 2131427866;
    public static final int main_rl = 2131427603;
    public static final int menu_frame = 2131427539;
    public static final int message = 2131427598;
    public static final int message_tip = 2131427599;
    public static final int more_content = 2131427562;
    public static final int more_progressbar = 2131427561;
    public static final int msg = 2131427718;
    public static final int multi_pic_tip_item1 = 2131427837;
    public static final int multi_pic_tip_item2 = 2131427880;
    public static final int my = 2131427540;
    public static final int myViewGroup = 2131427615;
    public static final int my_new_msg_tip = 2131427542;
    public static final int my_weibo_list_count = 2131427483;
    public static final int my_weibo_list_label = 2131427484;
    public static final int my_weibo_list_ll = 2131427482;
    public static final int name = 2131427368;
    public static final int name_1 = 2131427727;
    public static final int name_2 = 2131427730;
    public static final int name_3 = 2131427733;
    public static final int netfriend_recommend_icon = 2131427496;
    public static final int netfriend_recommend_rl = 2131427495;
    public static final int new_msg_tip = 2131427534;
    public static final int ok_text = 2131427614;
    public static final int p_clear_confirm = 2131427611;
    public static final int p_info_title = 2131427605;
    public static final int p_info_titlebar = 2131427604;
    public static final int p_main_item_pic = 2131427908;
    public static final int p_print_thumb_load = 2131427625;
    /**
     * The page and share-page names interleave: pageOneContainer 684, sharePageOne 685,
     * pageTwoContainer 686, sharePageTwo 687. share_content_1 688, share_image_rl 689 and
     * share_content_2 690 follow them.
     */
    public static final int pageOneContainer = 2131427684;
    public static final int pageTwoContainer = 2131427686;
    public static final int pdf_container = 2131427442;
    public static final int photoalbum_item_image = 2131427592;
    public static final int photoalbum_item_name = 2131427593;
    public static final int pic_download = 2131427907;
    public static final int pic_main_item_image = 2131427619;
    public static final int pic_main_item_title = 2131427618;
    public static final int pic_single_desc = 2131427339;
    public static final int pic_single_index = 2131427340;
    public static final int pic_single_title = 2131427338;
    public static final int priviewimage = 2131427624;
    public static final int product_name = 2131427772;
    public static final int progress = 2131427719;
    public static final int progressBar_rl = 2131427510;
    public static final int progressBar_tv = 2131427512;
    public static final int progress_container = 2131427391;
    public static final int progressbar = 2131427435;
    public static final int progressbar_Inverse = 2131427434;
    /**
     * both 349, pullDownFromTop 350 and pullUpFromBottom 351 are consecutive and distinct, so all
     * three can appear as separate case labels in the same switch.
     */
    public static final int pullDownFromTop = 2131427350;
    public static final int pullUpFromBottom = 2131427351;
    public static final int pull_to_refresh_image = 2131427451;
    public static final int pull_to_refresh_progress = 2131427450;
    public static final int pull_to_refresh_text = 2131427453;
    public static final int push_text = 2131427609;
    public static final int push_text_text = 2131427610;
    public static final int push_update_text = 2131427612;
    public static final int pwd_edit = 2131427557;
    public static final int pwd_rl = 2131427555;
    public static final int pwd_text = 2131427556;
    public static final int qqzone_cell = 2131427632;
    public static final int read_count = 2131427492;
    public static final int read_rl = 2131427490;
    public static final int read_text = 2131427775;
    public static final int readd = 2131427587;
    public static final int recommend_rl = 2131427504;
    public static final int recommend_tv = 2131427813;
    public static final int recommend_view = 2131427812;
    public static final int red_line = 2131427541;
    public static final int reply = 2131427721;
    public static final int repost = 2131427379;
    public static final int repost_container = 2131427378;
    public static final int repost_tip = 2131427380;
    public static final int reposts = 2131427809;
    public static final int reposts_times = 2131427792;
    public static final int reposts_times_container = 2131427791;
    public static final int retweeted_container = 2131427789;
    public static final int retweeted_container_item1 = 2131427820;
    public static final int retweeted_container_item2 = 2131427863;
    public static final int retweeted_created_at = 2131427804;
    public static final int retweeted_created_at_item1 = 2131427844;
    public static final int retweeted_created_at_item2 = 2131427886;
    public static final int retweeted_text = 2131427798;
    public static final int retweeted_text_container = 2131427796;
    public static final int retweeted_text_item1 = 2131427842;
    public static final int retweeted_text_item2 = 2131427884;
    public static final int retweeted_user_container = 2131427790;
    public static final int retweeted_user_name = 2131427794;
    public static final int retweeted_user_name_item1 = 2131427843;
    public static final int retweeted_user_name_item2 = 2131427885;
    public static final int retweeted_user_pic = 2131427793;
    public static final int retweeted_user_pic_item1 = 2131427852;
    public static final int retweeted_user_pic_item2 = 2131427858;
    public static final int retweeted_verified_reason = 2131427795;
    public static final int retweeted_weibo_detail_text_left = 2131427797;
    public static final int retweeted_weibo_detail_text_right = 2131427803;
    public static final int reverse_reading = 2131427743;
    public static final int reverse_reading_container = 2131427742;
    public static final int right_edit = 2131427401;
    public static final int right_holder = 2131427703;
    public static final int right_img = 2131427704;
    public static final int right_text = 2131427400;
    public static final int save_count = 2131427489;
    public static final int save_rl = 2131427487;
    public static final int scrollview = 2131427471;
    public static final int searchContainer = 2131427910;
    public static final int search_icon = 2131427912;
    public static final int search_keyword = 2131427911;
    public static final int select_status = 2131427367;
    public static final int selected_cover = 2131427594;
    public static final int send = 2131427381;
    public static final int send_weibo = 2131427596;
    public static final int send_weibo_tip = 2131427597;
    public static final int setting_clean_value = 2131427765;
    /**
     * setting_rl at 485 starts a run of _rl values that ends at login_rl at 508. In this run, some
     * rows are followed by an icon value, and save_rl and read_rl are also followed by a count.
     * For example, save_rl is 487, its icon 488 and save_count 489; read_rl is 490 and read_count
     * 492. From share_rl at 502 to login_rl at 508, the _rl values follow one another with nothing
     * in between.
     */
    public static final int setting_rl = 2131427485;
    public static final int sharePageOne = 2131427685;
    public static final int sharePageTwo = 2131427687;
    public static final int share_container = 2131427627;
    public static final int share_container_1 = 2131427917;
    public static final int share_container_2 = 2131427922;
    public static final int share_content = 2131427635;
    public static final int share_content_1 = 2131427688;
    public static final int share_content_2 = 2131427690;
    public static final int share_content_num = 2131427636;
    public static final int share_content_rl = 2131427634;
    public static final int share_count = 2131427576;
    public static final int share_email = 2131427695;
    public static final int share_icon = 2131427575;
    public static final int share_image = 2131427637;
    public static final int share_image_progressbar = 2131427638;
    public static final int share_image_rl = 2131427689;
    public static final int share_item_icon = 2131427697;
    public static final int share_item_name = 2131427698;
    public static final int share_ll = 2131427574;
    public static final int share_next = 2131427640;
    public static final int share_rl = 2131427502;
    public static final int share_sina_weibo = 2131427692;
    public static final int share_text = 2131427777;
    public static final int share_weixin_haoyou = 2131427693;
    public static final int share_weixin_pengyouquan = 2131427694;
    public static final int sina_cell = 2131427629;
    public static final int sliding_menu_item = 2131427705;
    public static final int sliding_menu_item_num = 2131427707;
    public static final int sliding_menu_item_title = 2131427706;
    public static final int store = 2131427372;
    public static final int submit = 2131427814;
    public static final int switch_view = 2131427399;
    /**
     * The tag_ names fill 341 to 348 without a gap: convertview_type_normal is 341 and special
     * 342, then the three list tags at 343 to 345, the left and right item tags at 346 and 347,
     * and cata_bgimage at 348. pic_single_title, desc and index sit just before them at 338 to
     * 340.
     */
    public static final int tag_comment_and_repost_item_left = 2131427346;
    public static final int tag_comment_and_repost_item_right = 2131427347;
    public static final int tag_convertview_type_normal = 2131427341;
    public static final int tag_convertview_type_special = 2131427342;
    public static final int tag_weibo_cata_bgimage = 2131427348;
    public static final int tag_weibo_list_comment_item = 2131427345;
    public static final int tag_weibo_list_org = 2131427344;
    public static final int tag_weibo_list_retweeted = 2131427343;
    public static final int tencent_cell = 2131427630;
    public static final int text = 2131427782;
    public static final int text_container = 2131427780;
    public static final int text_item1 = 2131427841;
    public static final int text_item2 = 2131427860;
    public static final int text_rl = 2131427607;
    public static final int textview = 2131427578;
    public static final int thumb_gird = 2131427621;
    public static final int thumb_item_img = 2131427620;
    public static final int thumbnail_container = 2131427805;
    public static final int thumbnail_pic = 2131427806;
    public static final int thumbnail_pic_item1 = 2131427821;
    public static final int thumbnail_pic_item2 = 2131427864;
    public static final int thumbnail_pic_progressbar = 2131427807;
    public static final int thumbnail_pic_progressbar_item1 = 2131427838;
    public static final int thumbnail_pic_progressbar_item2 = 2131427881;
    /**
     * The thumbs2_ values are not consecutive. thumbs2_0 to thumbs2_2 are 869 to 871, but
     * thumbs2_3 is 873 because thumbs_two_2 takes 872, and thumbs2_6 is 877 because thumbs_three_2
     * takes 876. So adding an index to thumbs2_0 is correct only for indexes 0 to 2.
     */
    public static final int thumbs2_0 = 2131427869;
    public static final int thumbs2_1 = 2131427870;
    public static final int thumbs2_2 = 2131427871;
    public static final int thumbs2_3 = 2131427873;
    public static final int thumbs2_4 = 2131427874;
    public static final int thumbs2_5 = 2131427875;
    public static final int thumbs2_6 = 2131427877;
    public static final int thumbs2_7 = 2131427878;
    public static final int thumbs2_8 = 2131427879;
    /**
     * thumbs_0 to thumbs_8 skip 829 and 833, which belong to thumbs_two_1 and thumbs_three_1.
     * thumbs_3 is therefore 830, not 829, and thumbs_8 is 836, not 834. The thumbs_ values sit
     * exactly 43 below their thumbs2_ partners; for example, thumbs_4 at 831 pairs with thumbs2_4
     * at 874.
     */
    public static final int thumbs_0 = 2131427826;
    public static final int thumbs_1 = 2131427827;
    public static final int thumbs_2 = 2131427828;
    public static final int thumbs_3 = 2131427830;
    public static final int thumbs_4 = 2131427831;
    public static final int thumbs_5 = 2131427832;
    public static final int thumbs_6 = 2131427834;
    public static final int thumbs_7 = 2131427835;
    public static final int thumbs_8 = 2131427836;
    /**
     * thumbs_container_1 is 824. Each of thumbs_one_1 825, thumbs_two_1 829 and thumbs_three_1 833
     * is followed directly by three thumbs_ values, so each marker is the value just before its
     * first thumb. The _2 names repeat this layout from 867 to 879.
     */
    public static final int thumbs_container_1 = 2131427824;
    public static final int thumbs_container_2 = 2131427867;
    public static final int thumbs_one_1 = 2131427825;
    public static final int thumbs_one_2 = 2131427868;
    public static final int thumbs_three_1 = 2131427833;
    public static final int thumbs_three_2 = 2131427876;
    public static final int thumbs_two_1 = 2131427829;
    public static final int thumbs_two_2 = 2131427872;
    public static final int timestamp = 2131427454;
    public static final int tip = 2131427374;
    public static final int title = 2131427361;
    public static final int titleContainer = 2131427616;
    public static final int title_action_container = 2131427897;
    /**
     * The title bar names run from 708 to 715: action_left_container 708, title_action_left 709,
     * then title_image, title_name and title_sub_image at 710 to 712, then action_right_container
     * 713, title_action_right 714 and title_right_text 715.
     */
    public static final int title_action_left = 2131427709;
    public static final int title_action_right = 2131427714;
    public static final int title_bar = 2131427548;
    public static final int title_image = 2131427710;
    public static final int title_name = 2131427711;
    public static final int title_right_text = 2131427715;
    public static final int title_sub_image = 2131427712;
    public static final int titlebar_shadow = 2131427383;
    public static final int toast_container = 2131427600;
    public static final int toast_icon = 2131427601;
    public static final int toast_text = 2131427602;
    public static final int top_ad = 2131427447;
    public static final int top_divider = 2131427402;
    public static final int top_location = 2131427459;
    public static final int top_temp_item2 = 2131427857;
    public static final int top_view = 2131427445;
    public static final int touch = 2131427623;
    public static final int triangle = 2131427386;
    public static final int update_alert_text = 2131427717;
    public static final int update_checkbox = 2131427613;
    public static final int update_offline_rl = 2131427507;
    public static final int update_rl = 2131427608;
    public static final int update_version = 2131427716;
    public static final int userLoading = 2131427521;
    public static final int user_container = 2131427778;
    public static final int user_container_item1 = 2131427851;
    public static final int user_container_item2 = 2131427856;
    public static final int userinfo_username_edit = 2131427581;
    public static final int user_info_rl = 2131427473;
    public static final int user_list_container = 2131427519;
    public static final int user_listview = 2131427520;
    public static final int user_login_text = 2131427551;
    public static final int user_name = 2131427475;
    public static final int user_name_item1 = 2131427818;
    public static final int user_name_item2 = 2131427861;
    public static final int user_pic = 2131427474;
    public static final int user_pic_item1 = 2131427853;
    public static final int user_pic_item2 = 2131427859;
    public static final int user_setting_container = 2131427734;
    /**
     * username 385, user_name 475 and userinfo_username_edit 581 are three separate fields with
     * different values; a lookup must use the exact spelling.
     */
    public static final int username = 2131427385;
    public static final int verified_reason = 2131427779;
    public static final int version_rl = 2131427506;
    public static final int version_tv = 2131427769;
    public static final int videoView = 2131427774;
    /**
     * viewPager 896 and viewpager 905 differ only in letter case. Java identifiers are
     * case-sensitive, so these are two fields with different values.
     */
    public static final int viewPager = 2131427896;
    public static final int view_content = 2131427702;
    public static final int viewflipper = 2131427641;
    public static final int viewpager = 2131427905;
    public static final int views_item1 = 2131427816;
    public static final int views_item2 = 2131427854;
    public static final int webview = 2131427549;
    public static final int weibo_back = 2131427515;
    public static final int weibo_back_container = 2131427514;
    public static final int weibo_content = 2131427724;
    /**
     * The five _detail_share_ values are 918 to 921 and then 923. share_container_2 takes 922
     * between them, and share_container_1 sits just before the group at 917.
     */
    public static final int weibo_detail_share_evernote = 2131427923;
    public static final int weibo_detail_share_haoyou = 2131427920;
    public static final int weibo_detail_share_pengyouquan = 2131427921;
    public static final int weibo_detail_share_qqzone = 2131427919;
    public static final int weibo_detail_share_sina = 2131427918;
    public static final int weibo_detail_text_left = 2131427781;
    public static final int weibo_detail_text_right = 2131427787;
    public static final int weibo_image = 2131427723;
    public static final int weibo_item_container = 2131427815;
    public static final int weibo_link_container = 2131427783;
    public static final int weibo_link_container2 = 2131427799;
    public static final int weibo_link_container_item1 = 2131427845;
    public static final int weibo_link_container_item2 = 2131427887;
    public static final int weibo_link_detail_item1 = 2131427849;
    public static final int weibo_link_detail_item2 = 2131427891;
    public static final int weibo_link_title = 2131427786;
    public static final int weibo_link_title2 = 2131427802;
    public static final int weibo_link_title_item1 = 2131427848;
    public static final int weibo_link_title_item2 = 2131427890;
    /**
     * The _bg_ group starts with its container at 753, followed by three pairs in which each _rl
     * value comes just before its colour value: black_rl 754 and black 755, dgray_rl 756 and dgray
     * 757, lgray_rl 758 and lgray 759.
     */
    public static final int weibo_list_bg_black = 2131427755;
    public static final int weibo_list_bg_black_rl = 2131427754;
    public static final int weibo_list_bg_container = 2131427753;
    public static final int weibo_list_bg_dgray = 2131427757;
    public static final int weibo_list_bg_dgray_rl = 2131427756;
    public static final int weibo_list_bg_lgray = 2131427759;
    public static final int weibo_list_bg_lgray_rl = 2131427758;
    public static final int weibo_list_container = 2131427518;
    public static final int weibo_list_gif_tip = 2131427904;
    public static final int weibo_list_gif_tip_item1 = 2131427840;
    public static final int weibo_list_gif_tip_item2 = 2131427883;
    public static final int weibo_list_loading_reverse_reading_progressbar = 2131427895;
    public static final int weibo_list_refresh_container = 2131427893;
    public static final int weibo_list_refresh_count = 2131427894;
    public static final int weibo_refresh = 2131427517;
    public static final int weibo_refresh_container = 2131427516;
    public static final int weibo_rl = 2131427722;
    public static final int weibo_send = 2131427913;
    public static final int weibo_send_pic_title = 2131427370;
    public static final int weibo_setting_download_icon = 2131427500;
    public static final int weibo_setting_feedback_icon = 2131427498;
    public static final int weibo_setting_hot_weibo_icon = 2131427494;
    public static final int weibo_setting_read_icon = 2131427491;
    public static final int weibo_setting_save_icon = 2131427488;
    public static final int weibo_setting_setting_icon = 2131427486;
    public static final int weibo_share_tip = 2131427916;
    /**
     * white_line is 547. It comes after the two new-message-tip pairs at 543 to 546 and just
     * before title_bar at 548, webview at 549 and back at 550.
     */
    public static final int white_line = 2131427547;
}
