package phone.com.mediapad.act;

/**
 * 消息页：在后台线程上取下一页
 */
final class MessageLoadMoreTask implements Runnable {
	final MessageAct activity;

	MessageLoadMoreTask(MessageAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadNextPage();
	}
}
