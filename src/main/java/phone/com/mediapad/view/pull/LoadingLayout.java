package phone.com.mediapad.view.pull;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resource.ColorRes;

/**
 * 文章页列表上、下端拉出来的一栏：b 是上一篇或下一篇的标题，c 是它的时间。
 * 平时高度为 0，拉动时由 PullToRefreshListView 撑开；listener 为空时拉开也不翻页
 */
public final class LoadingLayout extends LinearLayout {

	public interface OnLoadListener {
		void onLoad();
	}

	public final TextView b;
	public final TextView c;
	OnLoadListener listener;

	public LoadingLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		b = new TextView(context);
		c = new TextView(context);
		b.setSingleLine(true);
		addView(b);
		addView(c);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		a(false);
	}

	public final void a(OnLoadListener listener) {
		this.listener = listener;
	}

	/** 夜间或日间的配色 */
	public final void a(boolean night) {
		setBackgroundResource(night ? ColorRes.entry_nightstyle_bg : ColorRes.entry_pullToRefresh_bg);
		int color = getResources().getColor(night ? ColorRes.entry_nightstyle_font_color : ColorRes.entry_default_font_color);
		b.setTextColor(color);
		c.setTextColor(color);
	}

	/** 拉开的高度，0 为收起 */
	public final void setPullHeight(int height) {
		LayoutParams lp = (LayoutParams) getLayoutParams();
		lp.height = height;
		setLayoutParams(lp);
	}
}
