/*
 * UI-thread handler for PushAct messages. what 1 hides the spinner, shows a toast and restores the
 * button text, while 3 and 4 close the activity. Every code then reaches Handler's default
 * handling.
 */
package phone.com.mediapad.act;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.resource.StringRes;
import phone.com.mediapad.common.AppContext;
import phone.com.mediapad.view.CustomToast;

final class PushHandler extends Handler {
	final PushAct activity;

	PushHandler(PushAct activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			this.activity.progressBar.setVisibility(View.INVISIBLE);
			CustomToast toast = new CustomToast(AppContext.context, 4);
			toast.setText("");
			toast.show();
			this.activity.okText.setText(this.activity
					.getString(StringRes.ok));
			break;
		case 3:
		case 4:
			activity.finish();
			break;
		}

		super.handleMessage(message);
	}
}
