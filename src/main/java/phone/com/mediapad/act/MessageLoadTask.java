package phone.com.mediapad.act;

/**
 * 消息页：在后台线程上刷新（首次进入与下拉刷新）
 */
final class MessageLoadTask implements Runnable {
	final MessageAct activity;

	MessageLoadTask(MessageAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refresh();
	}
}
