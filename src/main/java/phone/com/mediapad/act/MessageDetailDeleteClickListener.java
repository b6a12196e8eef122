package phone.com.mediapad.act;

import android.app.Activity;
import android.view.View;

import app.resource.AnimRes;

/**
 * 消息详情：删除。RESULT_OK 让消息列表（MessageAct，请求码 1314）移除这条消息
 */
final class MessageDetailDeleteClickListener implements View.OnClickListener {
	final MessageDetailAct activity;

	MessageDetailDeleteClickListener(MessageDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
		activity.overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);
	}
}
