package phone.com.mediapad.act;

import android.view.View;

import app.resource.AnimRes;

/**
 * 消息页：返回
 */
final class MessageBackClickListener implements View.OnClickListener {
	final MessageAct activity;

	MessageBackClickListener(MessageAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(AnimRes.push_left_in, AnimRes.push_right_out);
	}
}
