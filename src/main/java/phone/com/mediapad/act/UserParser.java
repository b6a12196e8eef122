/*
 * Parses the user JSON off the UI thread. When a non-empty response yields a User, it posts
 * AvatarUpdater to SendWeiboAct's handler; otherwise it stops with no UI change.
 */
package phone.com.mediapad.act;

import android.text.TextUtils;

import com.sina.weibo.sdk.openapi.models.User;

final class UserParser implements Runnable {
	final SendWeiboListener listener;
	private final String response;

	UserParser(SendWeiboListener listener, String response) {
		this.listener = listener;
		this.response = response;
	}

	@Override
	public final void run() {
		if (!TextUtils.isEmpty(this.response)) {
			User user;
			if ((user = User.parse(this.response)) != null) {
				this.listener.activity.handler
						.post(new AvatarUpdater(this, user));
			}
		}
	}
}
