package app.resource;

import xiaozhong.phone.com.mediapad.R;

/**
 * 自定义控件属性，取 aapt 生成的 R 的值
 */
public final class StyleableRes {
	public static final int[] TitleBar = R.styleable.TitleBar;
	public static final int TitleBar_attr_title = R.styleable.TitleBar_attr_title;
	public static final int TitleBar_attr_title_image = R.styleable.TitleBar_attr_title_image;
	public static final int TitleBar_attr_action_left_is_menu = R.styleable.TitleBar_attr_action_left_is_menu;
	public static final int TitleBar_attr_action_left_src = R.styleable.TitleBar_attr_action_left_src;
	public static final int TitleBar_attr_action_left_clickable = R.styleable.TitleBar_attr_action_left_clickable;
	public static final int TitleBar_attr_action_right_is_setting = R.styleable.TitleBar_attr_action_right_is_setting;
	public static final int TitleBar_attr_action_right_src = R.styleable.TitleBar_attr_action_right_src;
	public static final int TitleBar_attr_action_right_clickable = R.styleable.TitleBar_attr_action_right_clickable;
	public static final int[] CommonCell = R.styleable.CommonCell;
	public static final int CommonCell_cell_title = R.styleable.CommonCell_cell_title;
	public static final int CommonCell_cell_right_style = R.styleable.CommonCell_cell_right_style;
	public static final int CustomTheme_gifViewStyle = R.attr.gifViewStyle;
	public static final int[] GifView = R.styleable.GifView;
	public static final int GifView_gif = R.styleable.GifView_gif;
	public static final int GifView_paused = R.styleable.GifView_paused;
}
