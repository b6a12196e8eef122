package phone.com.mediapad.view.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.resource.ColorRes;
import phone.com.mediapad.helper.LayoutScaler;

/**
 * 上下都能拉的列表：到顶再往下拉撑开 i()（上一篇），到底再往上拉撑开 h()（下一篇）。
 * 松手时拉开够 scale(120) 而且那一栏有 listener，先告诉 OnRefreshListener 再交给那一栏的 listener，
 * 栏保持拉开直到有人收起它；否则收起
 */
public final class PullToRefreshListView extends LinearLayout {

	public interface OnRefreshListener {
		void onRefresh(LoadingLayout layout);
	}

	private final LoadingLayout header;
	private final LoadingLayout footer;
	private final MultiEntryListView listView;
	private OnRefreshListener refreshListener;
	private LoadingLayout pulling;
	private float downY;
	private int pullHeight;
	private final int touchSlop;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new LoadingLayout(context);
		footer = new LoadingLayout(context);
		listView = new MultiEntryListView(context);
		addView(header);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footer);
	}

	public final ListView c() {
		return listView;
	}

	public final LoadingLayout h() {
		return footer;
	}

	public final LoadingLayout i() {
		return header;
	}

	public final void a(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public final void a(boolean night) {
		setBackgroundResource(night ? ColorRes.entry_nightstyle_bg : ColorRes.entry_default_bg);
		header.a(night);
		footer.a(night);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pulling = null;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulling == null) {
			float dy = ev.getY() - downY;
			if (dy > touchSlop && listView.atTop()) {
				pulling = header;
			} else if (dy < -touchSlop && listView.atBottom()) {
				pulling = footer;
			}
		}
		return pulling != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (pulling == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			// 拉动距离的一半撑开那一栏
			pullHeight = (int) Math.abs(ev.getY() - downY) / 2;
			pulling.setPullHeight(pullHeight);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pullHeight >= LayoutScaler.scale(120) && pulling.listener != null) {
				if (refreshListener != null) {
					refreshListener.onRefresh(pulling);
				}
				pulling.listener.onLoad();
			} else {
				pulling.setPullHeight(0);
			}
			pulling = null;
			pullHeight = 0;
			break;
		}
		return true;
	}
}
