package phone.com.mediapad.act;

import android.view.View;

/**
 * 消息页：删除已读的消息（只在本机列表里删，同详情页的删除）
 */
final class MessageDeleteClickListener implements View.OnClickListener {
	final MessageAct activity;

	MessageDeleteClickListener(MessageAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.loadedMessages != null) {
			activity.loadedMessages.removeAll(activity.messages);
			activity.messages.clear();
			activity.adapter.notifyDataSetChanged();
		}
	}
}
