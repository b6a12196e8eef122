/*
 * Reacts to a QQ share result for ShareActivity: success posts QqShareTask to the activity's
 * handler and closes the activity, and failure posts ShareFailToast.
 */
package phone.com.mediapad.share;

import com.belvilio.mmutils.share.QqShareCallback;

final class QqFriendShareCallback implements QqShareCallback {
	final ShareActivity activity;

	QqFriendShareCallback(final ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		activity.handler.post(new QqShareTask(this));
		activity.finish();
	}

	@Override
	public final void onFailure() {
		activity.handler.post(new ShareFailToast(this));
	}
}
