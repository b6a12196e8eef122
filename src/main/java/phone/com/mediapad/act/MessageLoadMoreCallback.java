package phone.com.mediapad.act;

import java.util.ArrayList;

import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.helper.ArticleTracker;
import phone.com.mediapad.view.CustomToast;

/**
 * 消息页：下一页到了，接在列表后面；失败时页码退回
 */
final class MessageLoadMoreCallback implements ArticleTracker.MessageListener {
	final MessageAct activity;

	MessageLoadMoreCallback(MessageAct activity) {
		this.activity = activity;
	}

	@Override
	public void onMessagesLoaded(ArrayList messages) {
		activity.loadedMessages.addAll(messages);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onMessagesFailed() {
		activity.page--;
		CustomToast toast = new CustomToast(AppContext.context, 4);
		toast.setText("获取消息失败");
		toast.show();
	}
}
