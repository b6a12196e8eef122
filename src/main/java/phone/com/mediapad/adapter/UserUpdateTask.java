package phone.com.mediapad.adapter;

import android.widget.ImageView;

import com.sina.weibo.sdk.openapi.models.User;

import phone.com.mediapad.model.UserEntry;

/**
 * Runs on the grid adapter's handler to store the parsed user and load the avatar.
 */
final class UserUpdateTask implements Runnable {
	public final void run() {
		// Once user.user is set, later binds of this user load the avatar directly, with no
		// request.
		user.user = userParse;
		adapter.adapter.adapter.loadAvatar(avatarView, user.user.avatar_large);
	}
	
	UserUpdateTask(UserParseTask parseTask, UserEntry user, User user2, ImageView avatarView){
		this.adapter = parseTask;
		this.user = user;
		this.userParse = user2;
		this.avatarView = avatarView;
	}

	final UserParseTask adapter;
	private final UserEntry user;
	private final User userParse;
	private final ImageView avatarView;
}
