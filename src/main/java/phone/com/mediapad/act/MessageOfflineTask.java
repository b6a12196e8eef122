package phone.com.mediapad.act;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

/**
 * 消息页：没有网络，收起刷新头部并提示
 */
final class MessageOfflineTask implements Runnable {
	final MessageAct activity;

	MessageOfflineTask(MessageAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.attachAdapter(activity.adapter);
		new CustomToast(AppContext.context, 2).show();
	}
}
