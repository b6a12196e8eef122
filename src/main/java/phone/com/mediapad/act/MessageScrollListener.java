package phone.com.mediapad.act;

import android.widget.AbsListView;

/**
 * 消息页：停在列表底部、且上一页是满的（pageSize 条）时取下一页
 */
final class MessageScrollListener implements AbsListView.OnScrollListener {
	final MessageAct activity;

	MessageScrollListener(MessageAct activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
				&& activity.loadedMessages != null && activity.loadedMessages.size() >= activity.page * activity.pageSize) {
			new Thread(new MessageLoadMoreTask(activity)).start();
		}
	}
}
