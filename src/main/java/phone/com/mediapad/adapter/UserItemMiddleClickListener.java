/*
 * Opens the weibo list for the stored user's name when the middle slot of a user grid row is
 * clicked; the left and right slots use matching listeners.
 */
package phone.com.mediapad.adapter;

import android.view.View;

import phone.com.mediapad.weibo.WeiboUrlHelper;
import phone.com.mediapad.model.UserEntry;

final class UserItemMiddleClickListener implements View.OnClickListener {
	private final UserEntry user;

	@Override
	public void onClick(View view) {
		WeiboUrlHelper.openUserWeiboList(adapter.context, user.name);
	}
	
	UserItemMiddleClickListener(UserGridAdapter adapter, UserEntry user){
		this.adapter = adapter;
		this.user = user;
	}

	final UserGridAdapter adapter;
}
