package phone.com.mediapad.act;

import java.util.ArrayList;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.ArticleTracker;
import phone.com.mediapad.view.CustomToast;

/**
 * 消息页：第一页到了，换上新列表
 */
final class MessageRefreshCallback implements ArticleTracker.MessageListener {
	final MessageAct activity;

	MessageRefreshCallback(MessageAct activity) {
		this.activity = activity;
	}

	@Override
	public void onMessagesLoaded(ArrayList messages) {
		activity.loadedMessages = messages;
		MessageAct.bindAdapter(activity);
	}

	@Override
	public void onMessagesFailed() {
		activity.listView.attachAdapter(activity.adapter);
		CustomToast toast = new CustomToast(AppContext.context, 4);
		toast.setText("获取消息失败");
		toast.show();
	}
}
