package phone.com.mediapad.act;

import phone.com.mediapad.view.ScrollListener;

/**
 * 消息页：下拉刷新
 */
final class MessageRefreshListener implements ScrollListener {
	final MessageAct activity;

	MessageRefreshListener(MessageAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new Thread(new MessageLoadTask(activity)).start();
	}
}
