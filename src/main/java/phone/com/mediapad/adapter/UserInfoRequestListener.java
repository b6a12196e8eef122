/*
 * Handles the reply to a user profile request made by UserGridAdapter: a completed response goes
 * to a new thread running UserParseTask with the user entry and avatar view, so parsing stays off
 * the thread that delivered the reply.
 */
package phone.com.mediapad.adapter;

import android.widget.ImageView;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import phone.com.mediapad.model.UserEntry;

final class UserInfoRequestListener implements RequestListener {
	@Override
	public final void onComplete(String response) {
		new Thread(new UserParseTask(this, response, user, avatarView)).start();
	}

	@Override
	public final void onWeiboException(WeiboException e) {
		
	}
	
	UserInfoRequestListener(UserGridAdapter adapter, UserEntry user, ImageView avatarView){
		this.adapter = adapter;
		this.user = user;
		this.avatarView = avatarView;
	}

	final UserGridAdapter adapter;
	private final UserEntry user;
	private final ImageView avatarView;
}
