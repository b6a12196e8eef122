package phone.com.mediapad.act;

import android.view.View;

import app.resource.AnimRes;

/**
 * 消息详情：返回
 */
final class MessageDetailBackClickListener implements View.OnClickListener {
	final MessageDetailAct activity;

	MessageDetailBackClickListener(MessageDetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);
	}
}
