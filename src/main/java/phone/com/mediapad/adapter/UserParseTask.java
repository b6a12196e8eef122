/*
 * Runs on a worker thread: parses the profile response into a User and, when that succeeds, posts
 * a UserUpdateTask through the grid adapter's handler, so the entry and avatar view are updated on
 * the handler's thread. An empty response or a failed parse posts nothing.
 */
package phone.com.mediapad.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.sina.weibo.sdk.openapi.models.User;

import phone.com.mediapad.model.UserEntry;

final class UserParseTask implements Runnable {
	public final void run() {
		if(!TextUtils.isEmpty(response)) {
			User parsedUser = User.parse(response);
			if(parsedUser != null) {
				adapter.adapter.handler.post(new UserUpdateTask(this, user, parsedUser, avatarView));
			}
		}
	}
	
	UserParseTask(UserInfoRequestListener requestListener, String response, UserEntry user, ImageView avatarView) {
		this.adapter = requestListener;
		this.response = response;
		this.user = user;
		this.avatarView = avatarView;
	}

	final UserInfoRequestListener adapter;
	private final String response;
	private final UserEntry user;
	private final ImageView avatarView;
}
