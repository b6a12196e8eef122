package phone.com.mediapad.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.resource.AnimRes;
import phone.com.mediapad.model.MessageItem;

/**
 * 消息页：点一条消息，记为已读并打开详情（请求码 1314，详情页删除时返回 RESULT_OK）
 */
final class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final MessageAct activity;

	MessageItemClickListener(MessageAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// 头部的数据是 null
		Object item = parent.getItemAtPosition(position);
		if (item instanceof MessageItem) {
			activity.selectedMessage = (MessageItem) item;
			if (!activity.messages.contains(item)) {
				activity.messages.add(item);
				activity.adapter.notifyDataSetChanged();
			}
			Intent intent = new Intent(activity, MessageDetailAct.class);
			intent.putExtra("message_detail_data", activity.selectedMessage);
			activity.startActivityForResult(intent, 1314);
			activity.overridePendingTransition(AnimRes.push_right_in, AnimRes.push_left_out);
		}
	}
}
