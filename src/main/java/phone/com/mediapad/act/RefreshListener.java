package phone.com.mediapad.act;

import phone.com.mediapad.view.pull.LoadingLayout;
import phone.com.mediapad.view.pull.PullToRefreshListView;

/**
 * 拉开上一篇或下一篇翻页时放翻页音效
 */
final class RefreshListener implements PullToRefreshListView.OnRefreshListener {
	final EntryActivity activity;

	RefreshListener(EntryActivity activity) {
		this.activity = activity;
	}

	public void onRefresh(LoadingLayout layout) {
		EntryActivity.playPageSound(activity);
	}
}
