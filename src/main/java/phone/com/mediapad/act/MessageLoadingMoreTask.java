package phone.com.mediapad.act;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

/**
 * 消息页：提示正在取下一页
 */
final class MessageLoadingMoreTask implements Runnable {
	final MessageAct activity;

	MessageLoadingMoreTask(MessageAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CustomToast toast = new CustomToast(AppContext.context, 4);
		toast.setText("正在加载更多...");
		toast.show();
	}
}
