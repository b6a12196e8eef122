package app.resource;

import xiaozhong.phone.com.mediapad.R;

/**
 * 样式资源，取 aapt 生成的 R 的值
 */
public final class StyleRes {
	public static final int transparent_dialog = R.style.transparent_dialog;
	public static final int waiting_dialog = R.style.waiting_dialog;
	public static final int share_dialog = R.style.share_dialog;
	public static final int weibo_share_dialog = R.style.weibo_share_dialog;
	public static final int DoubanContentOverlay = R.style.DoubanContentOverlay;
	public static final int dialogWindowAnimBottom = R.style.dialogWindowAnimBottom;
	public static final int Widget_GifMoviewView = R.style.Widget_GifMoviewView;
}
